package com.dalvator;

import com.dalvator.world.ChunkBiomeSource;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

/**
 * Handles registration of the custom biome-source codec with the Minecraft registry.
 * The registry is accessed via {@link net.minecraft.core.registries.BuiltInRegistries}.
 */
public class ChunkBiomeSourceRegistration {

    public static void register() {
        // This id is the type name this biome source is stored under, so changing it stops data
        // saved with the old id from decoding.
        Registry.register(BuiltInRegistries.BIOME_SOURCE,
                "chunkbiome:chunk_biome_source",
                ChunkBiomeSource.CODEC);
        ChunkBiomeMod.LOGGER.info("[ChunkBiomeMod] ChunkBiomeSource codec registered.");
    }
}
