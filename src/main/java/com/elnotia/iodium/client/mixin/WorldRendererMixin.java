package com.elnotia.iodium.client.mixin;

import com.elnotia.iodium.IodiumDirtyCache;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.core.SectionPos;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Iodium: section dirty deduplication.
 *
 * At HEAD of setSectionDirty:  if the section is already in the dirty set, cancel
 * the call immediately.
 *
 * If the section is not yet dirty, add it to the set and let VulkanMod run its
 * normal setSectionDirty implementation.
 *
 * At HEAD of setupRenderer: every 5 frames, clear the entire dirty set so that
 * sections can be marked dirty again.
 */
@Mixin(targets = "net.vulkanmod.render.chunk.WorldRenderer", remap = false)
public class WorldRendererMixin {

    @Unique
    private int iodium$frameCount = 0;

    @Inject(
        method = "setupRenderer",
        at = @At("HEAD")
    )
    private void iodium$onSetupRenderer(
            Camera camera,
            Frustum frustum,
            boolean isCapturedFrustum,
            boolean spectator,
            CallbackInfo ci
    ) {
        if (++iodium$frameCount >= 5) {
            IodiumDirtyCache.DIRTY_SECTIONS.clear();
            iodium$frameCount = 0;
        }
    }

    @Inject(
        method = "setSectionDirty",
        at = @At("HEAD"),
        cancellable = true
    )
    private void iodium$onSetSectionDirty(
            int x, int y, int z,
            boolean flag,   // not used by deduplication logic
            CallbackInfo ci
    ) {
        long key = SectionPos.asLong(x, y, z);
        // add() returns true only the FIRST time; on duplicate it returns false.
        if (!IodiumDirtyCache.DIRTY_SECTIONS.add(key)) {
            // Section is already marked dirty. Cancel this call.
            ci.cancel();
        }
        // If add() returned true, VulkanMod's setSectionDirty runs as usual.
    }
}
