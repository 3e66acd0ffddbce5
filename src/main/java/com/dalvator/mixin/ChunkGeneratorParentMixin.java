/*
 * Mixin into ChunkGenerator that implements ChunkBiomeFieldAccessor by reading and writing the
 * generator's protected biomeSource field, so other code can swap it through a cast.
 */
package com.dalvator.mixin;

import com.dalvator.api.ChunkBiomeFieldAccessor;

import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(ChunkGenerator.class)
public abstract class ChunkGeneratorParentMixin implements ChunkBiomeFieldAccessor {

    /**
     * Shadow binds this to the target's real field.
     */
    @Shadow
    protected BiomeSource biomeSource;

    @Override
    public void chunkbiome$setBiomeSource(BiomeSource biomeSource) {
        this.biomeSource = biomeSource;
    }

    @Override
    public BiomeSource chunkbiome$getBiomeSource() {
        return this.biomeSource;
    }
}
