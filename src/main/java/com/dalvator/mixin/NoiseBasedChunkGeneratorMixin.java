/*
 * Replaces a NoiseBasedChunkGenerator's biome source with a ChunkBiomeSource that
 * BiomeSourceFactory builds from the original source, seed and netherOnly flag. The new source is
 * written to ChunkGenerator's field through ChunkGeneratorParentMixin's accessor. It is also
 * written by reflection to a field named populationSource, if one exists in the class hierarchy.
 * Any exception is caught and logged, so callers never see a failure.
 */
package com.dalvator.mixin;

import com.dalvator.ChunkBiomeMod;
import com.dalvator.api.ChunkBiomeFieldAccessor;
import com.dalvator.api.ChunkBiomeInjectable;
import com.dalvator.world.BiomeSourceFactory;
import com.dalvator.world.ChunkBiomeSource;

import java.lang.reflect.Field;

import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(NoiseBasedChunkGenerator.class)
public abstract class NoiseBasedChunkGeneratorMixin implements ChunkBiomeInjectable {

    @Override
    public void chunkbiome$replaceBiomeSource(long seed, boolean netherOnly) {
        try {
            // The accessor interface is applied to ChunkGenerator by ChunkGeneratorParentMixin.
            ChunkBiomeFieldAccessor accessor = (ChunkBiomeFieldAccessor) this;
            BiomeSource originalSource = accessor.chunkbiome$getBiomeSource();
            // A null source leaves nothing to wrap, so the generator is left unchanged.
            if (originalSource == null) {
                ChunkBiomeMod.LOGGER.warn("[ChunkBiomeMod] Original biome source was null; aborting replacement.");
                return;
            }

            // Create and inject our ChunkBiomeSource using the original source and target seed.
            ChunkBiomeSource newSource = BiomeSourceFactory.create(originalSource, seed, netherOnly);
            accessor.chunkbiome$setBiomeSource(newSource);
            // Both fields end up holding the same wrapper; if no field has this name, nothing
            // happens.
            trySetField(this, "populationSource", newSource);

            ChunkBiomeMod.LOGGER.info("[ChunkBiomeMod] Replaced biome source ({} biomes, seed={}, netherOnly={})",
                    newSource.getBiomeHolders().size(), seed, netherOnly);

        } catch (Exception e) {
            ChunkBiomeMod.LOGGER.error("[ChunkBiomeMod] Failed to replace biome source.", e);
        }
    }

    // Walks up the class hierarchy and sets the first declared field with the given name, if any.
    private static void trySetField(Object target, String name, Object value) {
        // Starts at the runtime class, so a subclass's field is found before a parent's field of
        // the same name.
        Class<?> clazz = target.getClass();
        while (clazz != null) {
            for (Field f : clazz.getDeclaredFields()) {
                if (f.getName().equals(name)) {
                    try {
                        f.setAccessible(true);
                        f.set(target, value);
                        ChunkBiomeMod.LOGGER.debug("[ChunkBiomeMod] Set '{}' via reflection.", name);
                    } catch (Exception e) {
                        ChunkBiomeMod.LOGGER.debug("[ChunkBiomeMod] Could not set '{}': {}", name, e.getMessage());
                    }
                    // Returns after the first match even if setting failed, so a same-named field
                    // in a superclass is never tried.
                    return;
                }
            }
            clazz = clazz.getSuperclass();
        }
    }

}
