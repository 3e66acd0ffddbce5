// Stand-in for Minecraft's Biome: the host's biomes, made and found again by id.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public final class Biome {
    private static final Registry<Holder<Biome>> HOLDERS = new Registry<>();
    /**
     * Ids resolve through this static map; Minecraft's Biome.CODEC resolves them through the
     * registry of the serialization context.
     */
    public static final Codec<Holder<Biome>> CODEC = Codec.of(holder -> holder.unwrapKey().orElseThrow().location(),
            id -> HOLDERS.get((String) id));

    @SafeVarargs
    public static Holder<Biome> create(String id, TagKey<Biome>... tags) {
        return Registry.register(HOLDERS, id, new Holder<>(new ResourceKey<>(id), Set.of(tags)));
    }
}
