package com.dalvator.world;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;

/**
 * Utility helpers for building {@link ChunkBiomeSource} instances with the correct
 * biome pool for each dimension.
 */
public final class BiomeSourceFactory {

    private BiomeSourceFactory() {
        // Non-instantiable utility
    }

    /**
     * Creates a new {@link ChunkBiomeSource} configured with the biomes that the original biome source
     * can produce for the given dimension and world seed.
     *
     * @param originalSource The biome source created by Minecraft for this dimension.
     * @param seed The resolved world seed.
     * @param netherOnly When {@code true} the resulting biome pool will only include biomes tagged as nether biomes,
     *                   unless the original source has none.
     * @return A random-per-chunk biome source mirroring the original pool.
     */
    public static ChunkBiomeSource create(BiomeSource originalSource, long seed, boolean netherOnly) {
        List<Holder<Biome>> selected = new ArrayList<>();
        List<Holder<Biome>> base;

        // A source that is already a ChunkBiomeSource supplies its stored list instead of going
        // through possibleBiomes().
        if (originalSource instanceof ChunkBiomeSource customSource) {
            base = customSource.getBiomeHolders();
        } else {
            base = originalSource.possibleBiomes().stream().toList();
        }

        // Sorting by registry key gives a fixed pool order whatever order possibleBiomes()
        // iterates in, so a given seed maps each chunk to the same biome on every launch. Holders
        // without a key sort by their toString().
        base = base.stream()
                .sorted(Comparator.comparing(h -> h.unwrapKey().map(Object::toString).orElse(h.toString())))
                .toList();
        base.forEach(holder -> {
            if (netherOnly && !holder.is(BiomeTags.IS_NETHER)) {
                return;
            }
            selected.add(holder);
        });

        // Reached when the nether filter removed every biome; the sorted, unfiltered base is used
        // instead, and the source is built without the nether filter so that the base set stands.
        boolean fallback = selected.isEmpty();
        if (fallback) {
            selected.addAll(base);
        }

        // Only possible when the original source reports no biomes at all.
        if (selected.isEmpty()) {
            throw new IllegalStateException("[ChunkBiomeMod] No biomes available from the original biome source!");
        }

        return new ChunkBiomeSource(seed, netherOnly && !fallback, selected);
    }
}
