// Stand-in for Minecraft's Registry: values kept by id.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class Registry<T> {
    private final Map<String, T> values = new HashMap<>();

    public static <T> T register(Registry<? super T> registry, String id, T value) {
        registry.values.put(id, value);
        return value;
    }

    public T get(String id) {
        // Unknown ids throw here; Minecraft's registry lookup returns null or empty instead.
        return Optional.ofNullable(values.get(id)).orElseThrow(() -> new IllegalArgumentException("Unknown id " + id));
    }
}
