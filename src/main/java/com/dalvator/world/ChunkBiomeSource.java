/*
 * Biome source that gives each chunk column a single biome chosen from a fixed list by hashing the
 * chunk's x and z with a stored seed, ignoring climate. The constructor copies the given pool and
 * drops null entries and, when netherOnly is set, biomes without the nether tag. The codec stores
 * the seed, flag and list, and decoding passes them back through the same constructor, so a
 * reloaded source rebuilds the same pool and the same picks.
 */
package com.dalvator.world;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeResolver;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;

/**
 * A custom {@link BiomeSource} that selects a deterministic but pseudo-random biome for every chunk.
 * <p>The selection is seeded with the world seed so the source remains consistent between launches while still feeling random.</p>
 */
public class ChunkBiomeSource extends BiomeSource {
    /**
     * netherOnly defaults to false when absent, and the filtered list is what gets encoded under
     * biomes.
     */
    public static final MapCodec<ChunkBiomeSource> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.LONG.fieldOf("seed").forGetter(s -> s.seed),
            Codec.BOOL.optionalFieldOf("netherOnly", false).forGetter(s -> s.netherOnly),
            Biome.CODEC.listOf().fieldOf("biomes").forGetter(s -> s.biomeHolders)
    ).apply(instance, ChunkBiomeSource::new));

    /**
     * These factors scale chunk coordinates before they are XORed into the seed, so neighbouring
     * chunks land on different hashes.
     */
    private static final long MULTIPLIER_X = -7046029254386353131L;
    private static final long MULTIPLIER_Z = 7809847782465536322L;

    private final long seed;
    private final boolean netherOnly;
    /**
     * May be empty if the pool was empty or fully filtered, in which case biome lookups throw.
     */
    private final List<Holder<Biome>> biomeHolders;

    public ChunkBiomeSource(long seed, boolean netherOnly, List<Holder<Biome>> biomePool) {
        this.seed = seed;
        this.netherOnly = netherOnly;
        // The unmodifiable wrapper keeps callers of getBiomeHolders from changing the pool.
        this.biomeHolders = Collections.unmodifiableList(copyAndFilter(biomePool, netherOnly));
    }

    @Override
    protected MapCodec<? extends BiomeSource> codec() {
        return CODEC;
    }

    @Override
    protected Stream<Holder<Biome>> collectPossibleBiomes() {
        return biomeHolders.stream();
    }

    @Override
    public BiomeResolver createResolver(Climate.Sampler sampler) {
        // The climate sampler is unused, so the result depends only on x and z and every height in
        // a chunk column gets the same biome.
        return this::getNoiseBiome;
    }

    private Holder<Biome> getNoiseBiome(int biomeX, int biomeY, int biomeZ) {
        if (biomeHolders.isEmpty()) {
            throw new IllegalStateException("[ChunkBiomeMod] ChunkBiomeSource has no biome holders.");
        }

        // Biome coordinates are in 4-block quarts; shifting by 2 yields the chunk coordinate, so a whole chunk shares one biome.
        int chunkX = biomeX >> 2;
        // The arithmetic shift floors negative values: biomeX -1 and -4 both map to chunk -1, and
        // -5 maps to -2.
        int chunkZ = biomeZ >> 2;
        int index = pickIndex(chunkX, chunkZ, biomeHolders.size());
        return biomeHolders.get(index);
    }

    /**
     * Keeps input order and duplicates, so a biome listed twice is picked twice as often; null or
     * empty input yields an immutable empty list.
     */
    private static List<Holder<Biome>> copyAndFilter(List<Holder<Biome>> input, boolean netherOnly) {
        if (input == null || input.isEmpty()) {
            return List.of();
        }

        ArrayList<Holder<Biome>> copy = new ArrayList<>(input.size());
        for (Holder<Biome> holder : input) {
            if (holder == null) {
                continue;
            }
            if (netherOnly && !holder.is(BiomeTags.IS_NETHER)) {
                continue;
            }
            copy.add(holder);
        }

        return copy;
    }

    private int pickIndex(int chunkX, int chunkZ, int size) {
        // With seed 0 and chunk (0,0) chunkSeed is 0, the hash is 0 and index 0 is chosen.
        long chunkSeed = seed ^ ((long) chunkX * MULTIPLIER_X) ^ ((long) chunkZ * MULTIPLIER_Z);
        // Folds the high 32 bits into the low ones, so the multiplied coordinates affect the
        // result.
        int hash = Long.hashCode(chunkSeed);
        // floorMod keeps the index in 0..size-1 even for a negative hash, e.g. hash -7 with size 5
        // gives 3.
        return Math.floorMod(hash, size);
    }

    public List<Holder<Biome>> getBiomeHolders() {
        return biomeHolders;
    }

    public long getSeed() {
        return seed;
    }

    public boolean isNetherOnly() {
        return netherOnly;
    }
}
