// Stand-in for Minecraft's BiomeTags: the tag of the nether biomes.
package net.minecraft.tags;

import net.minecraft.world.level.biome.Biome;

public final class BiomeTags {
    public static final TagKey<Biome> IS_NETHER = new TagKey<>("minecraft:is_nether");
}
