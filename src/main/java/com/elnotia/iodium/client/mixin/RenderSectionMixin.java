package com.elnotia.iodium.client.mixin;

import com.elnotia.iodium.IodiumDirtyCache;

import net.minecraft.core.SectionPos;
import net.vulkanmod.render.chunk.RenderSection;
import net.vulkanmod.render.chunk.WorldRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Removes a section from the dirty-deduplication set when VulkanMod's own
 * code clears the dirty flag.
 */
@Mixin(targets = "net.vulkanmod.render.chunk.RenderSection", remap = false)
public class RenderSectionMixin {

    @Inject(method = "setNotDirty", at = @At("HEAD"))
    private void iodium$onSetNotDirty(CallbackInfo ci) {
        if (WorldRenderer.getInstance() == null) return;

        RenderSection self = (RenderSection) (Object) this;
        // xOffset/yOffset/zOffset are block coordinates; divide by 16 for section coords.
        long key = SectionPos.asLong(
                self.xOffset >> 4,
                self.yOffset >> 4,
                self.zOffset >> 4
        );
        IodiumDirtyCache.DIRTY_SECTIONS.remove(key);
    }
}
