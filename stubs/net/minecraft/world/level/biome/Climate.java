// Stand-in for Minecraft's Climate: its sampler, which carries nothing here.
package net.minecraft.world.level.biome;

public final class Climate {
    public static class Sampler {
    }
}
