// Stand-in for Minecraft's TagKey: the id of a tag.
package net.minecraft.tags;

public record TagKey<T>(String location) {
}
