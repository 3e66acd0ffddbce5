// Stand-in for Minecraft's NoiseBasedChunkGenerator: a generator with noise settings.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class NoiseBasedChunkGenerator extends ChunkGenerator {
    /**
     * Any object serves here; Minecraft's settings are a Holder of NoiseGeneratorSettings.
     */
    private final Object settings;

    public NoiseBasedChunkGenerator(BiomeSource biomeSource, Object settings) {
        super(biomeSource);
        this.settings = settings;
    }

    public Object generatorSettings() {
        return settings;
    }
}
