package com.dalvator.api;

/**
 * Duck-type interface injected onto NoiseBasedChunkGenerator by the mixin.
 * Allows calling chunkbiome$replaceBiomeSource() without compile-time knowledge
 * of the mixin class.
 */
public interface ChunkBiomeInjectable {
    /**
     * Replaces the biome source on this chunk generator with a ChunkBiomeSource
     * built from the original biome source.
     *
     * @param seed         The seed for the replacement biome source.
     * @param netherOnly   Passed through to the biome source factory.
     */
    void chunkbiome$replaceBiomeSource(long seed, boolean netherOnly);
}
