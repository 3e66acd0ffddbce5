// Stand-in for Minecraft's ResourceKey: the id of a registered value.
package net.minecraft.resources;

public record ResourceKey<T>(String location) {
}
