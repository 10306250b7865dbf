// Stand-in for Minecraft's client: plays its arguments as renderer events.
package net.minecraft.client.main;

import net.vulkanmod.render.chunk.*;

public class Main {
	/**
	 * Plays its arguments as events, where Minecraft's parses launch options.
	 */
	public static void main(String[] args) {
		for (int i = 0; i < args.length; i++) {
			String event = args[i];
			if (event.equals("frame")) {
				WorldRenderer.getInstance().setupRenderer(null, null, false, false);
				continue;
			}
			int x = Integer.parseInt(args[++i]), y = Integer.parseInt(args[++i]), z = Integer.parseInt(args[++i]);
			if (event.equals("block")) WorldRenderer.getInstance().setSectionDirty(x, y, z, false);
			if (event.equals("rebuild")) new RenderSection(x << 4, y << 4, z << 4).setNotDirty();
		}
	}
}
