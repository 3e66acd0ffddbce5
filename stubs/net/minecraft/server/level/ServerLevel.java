// Stand-in for Minecraft's ServerLevel: a server's dimension, built from its LevelStem and the world seed.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.LevelStem;

public class ServerLevel extends Level {
    private final long seed;
    private final ChunkGenerator generator;

    public ServerLevel(ResourceKey<Level> dimension, LevelStem stem, long seed) {
        super(dimension);
        this.seed = seed;
        this.generator = stem.generator();
    }

    public long getSeed() {
        return seed;
    }

    public ChunkGenerator getGenerator() {
        return generator;
    }
}
