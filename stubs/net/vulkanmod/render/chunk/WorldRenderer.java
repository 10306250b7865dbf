// Stand-in for VulkanMod's world renderer: prints each section marked dirty.
package net.vulkanmod.render.chunk;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.culling.Frustum;

public class WorldRenderer {
	private static final WorldRenderer INSTANCE = new WorldRenderer();

	public static WorldRenderer getInstance() {
		return INSTANCE;
	}

	public void setupRenderer(Camera camera, Frustum frustum, boolean isCapturedFrustum, boolean spectator) {
	}

	public void setSectionDirty(int x, int y, int z, boolean flag) {
		// Prints instead of marking the section dirty as VulkanMod's does.
		System.out.println("dirty " + x + " " + y + " " + z);
	}
}
