// Stand-in for VulkanMod's render section.
package net.vulkanmod.render.chunk;

public class RenderSection {
	public int xOffset, yOffset, zOffset;

	public RenderSection(int xOffset, int yOffset, int zOffset) {
		this.xOffset = xOffset;
		this.yOffset = yOffset;
		this.zOffset = zOffset;
	}

	/**
	 * Empty in this stub; VulkanMod's clears the section's dirty flag.
	 */
	public void setNotDirty() {
	}
}
