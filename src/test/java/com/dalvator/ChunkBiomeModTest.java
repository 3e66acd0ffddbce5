/*
 * Tests the chunk-biome mod against the stub game classes. One test runs the mods' main
 * entrypoints and expects the mod's codec in the biome source registry. The level test builds a
 * ServerLevel per dimension and expects a noise generator to end up with a ChunkBiomeSource seeded
 * with the world seed. For the End, a generator that is not noise-based, and a generator with no
 * source, it expects the same generator object back. The casts to ChunkBiomeInjectable and
 * ChunkBiomeFieldAccessor succeed only if mixins added those interfaces, since the stub generator
 * classes declare neither.
 */
package com.dalvator;

import static org.junit.jupiter.api.Assertions.*;

import com.dalvator.api.ChunkBiomeFieldAccessor;
import com.dalvator.api.ChunkBiomeInjectable;
import com.dalvator.world.BiomeSourceFactory;
import com.dalvator.world.ChunkBiomeSource;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.loader.ModClassLoader;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeResolver;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.CheckerboardColumnBiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;

import org.junit.jupiter.api.Test;

class ChunkBiomeModTest {
    static final Holder<Biome> PLAINS = Biome.create("minecraft:plains");
    static final Holder<Biome> DESERT = Biome.create("minecraft:desert");
    /**
     * Only WASTES carries the nether tag, so the nether-level and codec tests expect it alone to
     * survive filtering.
     */
    static final Holder<Biome> WASTES = Biome.create("minecraft:nether_wastes", BiomeTags.IS_NETHER);

    @SafeVarargs
    static BiomeSource source(Holder<Biome>... biomes) {
        return new CheckerboardColumnBiomeSource(List.of(biomes));
    }

    static ChunkGenerator levelGenerator(ResourceKey<Level> dimension, ChunkGenerator original) {
        // Builds a level with world seed 7 and returns the generator it holds, so any change made
        // to the generator while the level is built is visible to the caller.
        return new ServerLevel(dimension, new LevelStem(original), 7).getGenerator();
    }

    @Test
    void startRegistersCodec() throws ReflectiveOperationException {
        ModClassLoader.runMainEntrypoints();
        // assertSame compares identity, so the registry must hold the very CODEC object, not an
        // equal copy.
        assertSame(ChunkBiomeSource.CODEC, BuiltInRegistries.BIOME_SOURCE.get("chunkbiome:chunk_biome_source"));
    }

    @Test
    void levelGetsChunkBiomeSourceExceptEndOtherGeneratorsAndNullSource() {
        NoiseBasedChunkGenerator original = new NoiseBasedChunkGenerator(source(WASTES, DESERT, PLAINS), "settings");
        var overworld = (NoiseBasedChunkGenerator) levelGenerator(Level.OVERWORLD, original);
        ChunkBiomeSource source = (ChunkBiomeSource) overworld.getBiomeSource();
        assertEquals(7, source.getSeed());
        // The pool is expected sorted by id: the original order nether_wastes, desert, plains
        // becomes desert, nether_wastes, plains.
        assertEquals(List.of(DESERT, WASTES, PLAINS), source.getBiomeHolders());
        // The generator must keep its noise settings, so the test expects the biome source to be
        // replaced inside it rather than the generator being rebuilt without them.
        assertEquals("settings", overworld.generatorSettings());
        var nether = (ChunkBiomeSource) levelGenerator(Level.NETHER, original).getBiomeSource();
        // The nether level keeps only nether-tagged biomes, here just WASTES.
        assertEquals(List.of(WASTES), nether.getBiomeHolders());

        // An anonymous ChunkGenerator subclass is not a NoiseBasedChunkGenerator, so the test
        // expects it to come back untouched.
        ChunkGenerator flat = new ChunkGenerator(source(PLAINS)) {};
        ChunkGenerator noSource = new NoiseBasedChunkGenerator(null, "settings");
        assertSame(original, levelGenerator(Level.END, original));
        assertSame(flat, levelGenerator(Level.OVERWORLD, flat));
        assertSame(noSource, levelGenerator(Level.OVERWORLD, noSource));
    }

    @Test
    void resolverGivesOneSeededBiomePerChunk() {
        List<Holder<Biome>> pool = List.of(DESERT, PLAINS, WASTES);
        // A null sampler is passed, so the resolver must not need climate data.
        BiomeResolver resolver = new ChunkBiomeSource(42, false, pool).createResolver(null);
        BiomeResolver again = new ChunkBiomeSource(42, false, pool).createResolver(null);
        BiomeResolver otherSeed = new ChunkBiomeSource(43, false, pool).createResolver(null);
        Set<Holder<Biome>> seen = new HashSet<>();
        boolean seedChanges = false;
        for (int chunk = 0; chunk < 16; chunk++) {
            // A chunk spans 4 quarts, so chunk c starts at quart x 4c and z -4c.
            Holder<Biome> biome = resolver.getNoiseBiome(chunk * 4, 0, -chunk * 4);
            for (int quart = 0; quart < 16; quart++) {
                // Each of the 16 quart columns in the chunk is checked at a different height: for
                // quart 5, x is 4c+1, y is -24 and z is -4c+1, which still floors to chunk z -c.
                assertEquals(biome, resolver.getNoiseBiome(chunk * 4 + quart % 4, quart * 8 - 64, quart / 4 - chunk * 4));
            }
            assertEquals(biome, again.getNoiseBiome(chunk * 4, 0, -chunk * 4));
            seen.add(biome);
            // The holders are shared static objects, so != is enough to tell that seed 43 picks a
            // different biome for at least one chunk.
            seedChanges |= biome != otherSeed.getNoiseBiome(chunk * 4, 0, -chunk * 4);
        }
        // Over 16 chunks, at least two distinct biomes and some effect of the seed are required.
        assertTrue(seen.size() > 1 && seedChanges);
        BiomeResolver empty = new ChunkBiomeSource(42, false, List.of()).createResolver(null);
        // Creating a resolver for an empty pool must succeed; the failure is expected only on
        // lookup.
        assertThrows(IllegalStateException.class, () -> empty.getNoiseBiome(0, 0, 0));
    }

    @Test
    void poolIsSortedOwnListOrNetherFallback() {
        ChunkBiomeSource own = new ChunkBiomeSource(1, false, List.of(PLAINS, DESERT, PLAINS));
        // Duplicates are kept and sorted: PLAINS, DESERT, PLAINS becomes DESERT, PLAINS, PLAINS.
        assertEquals(List.of(DESERT, PLAINS, PLAINS), BiomeSourceFactory.create(own, 1, false).getBiomeHolders());
        // Unlike the empty resolver above, an empty source must fail at creation.
        assertThrows(IllegalStateException.class, () -> BiomeSourceFactory.create(source(), 1, false));
        // The pool has no nether-tagged biome, so asking for nether only is expected to fall back
        // to the whole pool with the flag cleared.
        ChunkBiomeSource fallback = BiomeSourceFactory.create(own, 1, true);
        assertEquals(List.of(DESERT, PLAINS, PLAINS), fallback.getBiomeHolders());
        assertFalse(fallback.isNetherOnly());
    }

    @Test
    void codecKeepsSourceAndFiltersNetherOnRead() {
        Map<String, Object> stored = new HashMap<>();
        ChunkBiomeSource.CODEC.encode(new ChunkBiomeSource(5, true, List.of(WASTES)), stored);
        ChunkBiomeSource read = ChunkBiomeSource.CODEC.decode(stored);
        // Wrapping the three values in one list compares them in a single assertion; the seed must
        // come back as the Long 5L.
        assertEquals(List.of(5L, true, List.of(WASTES)), List.of(read.getSeed(), read.isNetherOnly(), read.getBiomeHolders()));
        // netherOnly is still true in the map, so decoding must drop plains and keep only
        // nether_wastes.
        stored.put("biomes", List.of("minecraft:plains", "minecraft:nether_wastes"));
        assertEquals(List.of(WASTES), ChunkBiomeSource.CODEC.decode(stored).getBiomeHolders());
        stored.remove("netherOnly");
        // Without the key, the flag must default to false instead of failing.
        assertFalse(ChunkBiomeSource.CODEC.decode(stored).isNetherOnly());
    }

    @Test
    void replaceSetsBiomeAndPopulationSourceUnlessNull() throws ReflectiveOperationException {
        NoiseBasedChunkGenerator generator = new NoiseBasedChunkGenerator(source(PLAINS), "settings");
        ((ChunkBiomeInjectable) generator).chunkbiome$replaceBiomeSource(3, false);
        // populationSource is private, so it is read by reflection to check that the replacement
        // updated it along with the biome source.
        Field population = ChunkGenerator.class.getDeclaredField("populationSource");
        population.setAccessible(true);
        assertInstanceOf(ChunkBiomeSource.class, generator.getBiomeSource());
        assertSame(generator.getBiomeSource(), population.get(generator));
        NoiseBasedChunkGenerator noSource = new NoiseBasedChunkGenerator(null, "settings");
        ((ChunkBiomeInjectable) noSource).chunkbiome$replaceBiomeSource(3, false);
        // A generator with no source must keep null rather than gain a ChunkBiomeSource.
        assertNull(noSource.getBiomeSource());
    }

    @Test
    void accessorReadsAndWritesBiomeSource() {
        BiomeSource first = source(PLAINS);
        ChunkGenerator generator = new ChunkGenerator(first) {};
        ChunkBiomeFieldAccessor accessor = (ChunkBiomeFieldAccessor) generator;
        assertSame(first, accessor.chunkbiome$getBiomeSource());
        accessor.chunkbiome$setBiomeSource(null);
        // The getter returns null after the setter runs, so the accessor must write the same field
        // that getBiomeSource reads.
        assertNull(generator.getBiomeSource());
    }
}
