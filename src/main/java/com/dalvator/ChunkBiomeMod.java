/*
 * Mod entry point that, on initialization, logs a startup line and then registers the per-chunk
 * biome source codec in the biome-source registry under the chunkbiome namespace.
 */
package com.dalvator;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Entry point for the ChunkBiome mod.
 */
public class ChunkBiomeMod implements ModInitializer {
    public static final String MOD_ID = "chunkbiome";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("[ChunkBiomeMod] Initializing – Every Chunk is a Random Biome! v1.1.0 (MC 26.3)");
        ChunkBiomeSourceRegistration.register();
    }
}
