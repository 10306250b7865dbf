// Stand-in for Minecraft's section position.
package net.minecraft.core;

public class SectionPos {
	public static long asLong(int x, int y, int z) {
		return ((long) x & 0x1FFFFF) << 43 | ((long) y & 0x3FFFFF) << 21 | z & 0x1FFFFF;
	}
}
