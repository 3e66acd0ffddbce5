/*
 * Intercepts the chunk generator lookup made while a ServerLevel is being constructed. For
 * noise-based generators it builds a replacement biome source from the original source's biomes,
 * using the level seed, and returns a new generator that pairs it with the original noise
 * settings. The Nether gets a pool limited to nether-tagged biomes. The End, a null biome source
 * and any generator that is not noise-based pass through unchanged.
 */
package com.dalvator.mixin;

import com.dalvator.ChunkBiomeMod;
import com.dalvator.world.BiomeSourceFactory;
import com.dalvator.world.ChunkBiomeSource;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Swaps the biome source inside the chunk generator during ServerLevel construction.
 */
@Mixin(ServerLevel.class)
public abstract class ServerLevelMixin {

    /**
     * Replaces each LevelStem.generator() call in the constructor, so the level is built with
     * whatever this method returns.
     */
    @Redirect(
            method = "<init>",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/level/dimension/LevelStem;generator()Lnet/minecraft/world/level/chunk/ChunkGenerator;")
    )
    private ChunkGenerator chunkbiome$replaceGenerator(LevelStem stem) {
        // Calls the redirected method itself; this value is what every pass-through branch
        // returns.
        ChunkGenerator original = stem.generator();

        // We only care about NoiseBasedChunkGenerator (vanilla overworld/nether/end).
        if (original instanceof NoiseBasedChunkGenerator noiseGenerator) {
            // The cast through Object is needed because the mixin class is not a ServerLevel at
            // compile time, while at runtime this is the level under construction.
            ServerLevel self = (ServerLevel) (Object) this;
            if (self.dimension() == Level.END) {
                ChunkBiomeMod.LOGGER.info("[ChunkBiomeMod] End left untouched.");
                return original;
            }

            BiomeSource originalSource = original.getBiomeSource();
            if (originalSource == null) {
                ChunkBiomeMod.LOGGER.warn("[ChunkBiomeMod] Original biome source was null; leaving generator unchanged.");
                return original;
            }

            // Seeding with the level seed makes each chunk get the same biome every time this
            // world is loaded.
            long worldSeed = self.getSeed();
            boolean netherOnly = self.dimension() == Level.NETHER;

            // When netherOnly is set but no biome carries the nether tag, the factory falls back
            // to the full sorted pool.
            ChunkBiomeSource replacement = BiomeSourceFactory.create(originalSource, worldSeed, netherOnly);
            ChunkBiomeMod.LOGGER.info("[ChunkBiomeMod] Replacing biome source for dimension {} ({} biomes, seed={}, netherOnly={}).",
                    self.dimension(), replacement.getBiomeHolders().size(), worldSeed, netherOnly);

            // Only the biome source changes; terrain shaping still follows the original generator
            // settings.
            return new NoiseBasedChunkGenerator(replacement, noiseGenerator.generatorSettings());
        }

        ChunkBiomeMod.LOGGER.debug("[ChunkBiomeMod] Generator {} is not noise-based; leaving unchanged.",
                original.getClass().getName());
        return original;
    }
}
