// Stand-in for Minecraft's BiomeSource: a dimension's biome pool and its resolver.
package net.minecraft.world.level.biome;

import com.mojang.serialization.MapCodec;

import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.Holder;

public abstract class BiomeSource {
    protected abstract MapCodec<? extends BiomeSource> codec();

    protected abstract Stream<Holder<Biome>> collectPossibleBiomes();

    public Set<Holder<Biome>> possibleBiomes() {
        // Recomputed on every call here; Minecraft's BiomeSource memoizes this set.
        return collectPossibleBiomes().collect(Collectors.toSet());
    }

    public abstract BiomeResolver createResolver(Climate.Sampler sampler);
}
