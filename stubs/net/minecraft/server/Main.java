// Stand-in for Minecraft's server start: runs the mods' main entrypoints, builds the three vanilla
// dimensions for a world seed and prints each one's biome source and the biomes of 8 x 4 chunks.
package net.minecraft.server;

import java.util.stream.Stream;

import net.fabricmc.loader.ModClassLoader;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeResolver;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.CheckerboardColumnBiomeSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;

public class Main {
    public static void main(String[] args) throws ReflectiveOperationException {
        long seed;
        try {
            // The seed comes from the first argument here, whereas Minecraft's dedicated server
            // reads it from server.properties and takes options such as --nogui on its command
            // line.
            seed = Long.parseLong(args[0]);
        } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
            System.err.println("Usage: Main <world seed, a number>");
            return;
        }
        ModClassLoader.runMainEntrypoints();
        buildLevel(Level.OVERWORLD, seed, "plains", "forest", "desert", "taiga", "ocean");
        buildLevel(Level.NETHER, seed, "nether_wastes", "crimson_forest", "soul_sand_valley");
        buildLevel(Level.END, seed, "the_end", "end_highlands");
    }

    private static void buildLevel(ResourceKey<Level> dimension, long seed, String... biomes) {
        BiomeSource original = new CheckerboardColumnBiomeSource(Stream.of(biomes)
                .map(id -> "minecraft:" + id)
                .map(id -> dimension == Level.NETHER ? Biome.create(id, BiomeTags.IS_NETHER) : Biome.create(id))
                .toList());
        LevelStem stem = new LevelStem(new NoiseBasedChunkGenerator(original, dimension.location()));
        BiomeSource source = new ServerLevel(dimension, stem, seed).getGenerator().getBiomeSource();
        System.out.printf("%s: %s, %d biomes%n", dimension.location(), source.getClass().getSimpleName(),
                source.possibleBiomes().size());
        BiomeResolver resolver = source.createResolver(new Climate.Sampler());
        for (int chunkZ = 0; chunkZ < 4; chunkZ++) {
            for (int chunkX = 0; chunkX < 8; chunkX++) {
                System.out.printf(" %-17s", resolver.getNoiseBiome(chunkX * 4, 16, chunkZ * 4).key().location().substring(10));
            }
            System.out.println();
        }
    }
}
