package com.elnotia.iodium;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

/**
 * Iodium dirty-section deduplication cache.
 *
 * VulkanMod's setSectionDirty() can be called for the same section many times
 * per frame.
 *
 * Iodium uses a LongOpenHashSet to deduplicate these calls: a second call for
 * an already-dirty section costs a single HashSet.add (a hash lookup that
 * returns false) instead of the full vanilla path.
 *
 * The set is flushed every 5 frames so that dirty sections are always
 * rebuilt.
 */
public final class IodiumDirtyCache {

    /**
     * Set of section keys dirtied since the last flush.
     * Key format: SectionPos.asLong(chunkX, chunkY, chunkZ)
     */
    public static final LongOpenHashSet DIRTY_SECTIONS = new LongOpenHashSet();

    private IodiumDirtyCache() {}
}
