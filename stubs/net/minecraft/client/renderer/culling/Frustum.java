// Stand-in for Minecraft's frustum.
package net.minecraft.client.renderer.culling;

public class Frustum {
}
