// Stand-in for Minecraft's BuiltInRegistries: the registry of biome source codecs.
package net.minecraft.core.registries;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.world.level.biome.BiomeSource;

public final class BuiltInRegistries {
    public static final Registry<MapCodec<? extends BiomeSource>> BIOME_SOURCE = new Registry<>();
}
