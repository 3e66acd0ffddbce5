package com.dalvator.api;

import net.minecraft.world.level.biome.BiomeSource;

/**
 * Direct field accessor for the BiomeSource held by ChunkGenerator.
 * Duck-typed onto ChunkGenerator subclasses by the parent mixin.
 */
public interface ChunkBiomeFieldAccessor {
    /**
     * Writes the generator's own field; no wrapping or checks happen here.
     */
    void chunkbiome$setBiomeSource(BiomeSource biomeSource);
    /**
     * May return null; callers check before use.
     */
    BiomeSource chunkbiome$getBiomeSource();
}
