// Stand-in for Minecraft's server start: runs the mods' main entrypoints, builds the three vanilla
// dimensions for a world seed and prints each one's biome source and the biomes of a few chunks.
package net.minecraft.server;

import java.util.List;

import net.fabricmc.loader.ModClassLoader;
import net.minecraft.core.Holder;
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
            seed = Long.parseLong(args[0]);
        } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
            System.err.println("Usage: Main <world seed, a number>");
            return;
        }
        ModClassLoader.runMainEntrypoints();

        buildLevel(Level.OVERWORLD, seed, Biome.create("minecraft:plains"), Biome.create("minecraft:forest"),
                Biome.create("minecraft:desert"), Biome.create("minecraft:taiga"), Biome.create("minecraft:ocean"));
        buildLevel(Level.NETHER, seed, Biome.create("minecraft:nether_wastes", BiomeTags.IS_NETHER),
                Biome.create("minecraft:crimson_forest", BiomeTags.IS_NETHER),
                Biome.create("minecraft:soul_sand_valley", BiomeTags.IS_NETHER));
        buildLevel(Level.END, seed, Biome.create("minecraft:the_end"), Biome.create("minecraft:end_highlands"));
    }

    @SafeVarargs
    private static void buildLevel(ResourceKey<Level> dimension, long seed, Holder<Biome>... biomes) {
        LevelStem stem = new LevelStem(new NoiseBasedChunkGenerator(
                new CheckerboardColumnBiomeSource(List.of(biomes)), dimension.location()));
        BiomeSource source = new ServerLevel(dimension, stem, seed).getGenerator().getBiomeSource();
        System.out.printf("%s: %s, %d biomes%n", dimension.location(), source.getClass().getSimpleName(),
                source.possibleBiomes().size());
        BiomeResolver resolver = source.createResolver(new Climate.Sampler());
        for (int chunkZ = 0; chunkZ < 4; chunkZ++) {
            StringBuilder row = new StringBuilder();
            for (int chunkX = 0; chunkX < 8; chunkX++) {
                String id = resolver.getNoiseBiome(chunkX * 4, 16, chunkZ * 4).key().location();
                row.append(String.format(" %-17s", id.substring(id.indexOf(':') + 1)));
            }
            System.out.println(row);
        }
    }
}
