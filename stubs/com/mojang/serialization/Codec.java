// Stand-in for DataFixerUpper's Codec: writes a value to plain Java values and reads it back.
package com.mojang.serialization;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public interface Codec<A> {
    Codec<Long> LONG = of(value -> value, plain -> ((Number) plain).longValue());
    Codec<Boolean> BOOL = of(value -> value, plain -> (Boolean) plain);

    Object encode(A value);

    A decode(Object plain);

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            public Object encode(A value) {
                return encoder.apply(value);
            }

            public A decode(Object plain) {
                return decoder.apply(plain);
            }
        };
    }

    default Codec<List<A>> listOf() {
        return of(list -> list.stream().map(this::encode).toList(),
                plain -> ((List<?>) plain).stream().map(this::decode).toList());
    }

    default MapCodec<A> fieldOf(String name) {
        return field(name, () -> {
            // A missing key throws here, whereas DataFixerUpper's fieldOf reports it as an error
            // result instead of throwing.
            throw new IllegalArgumentException("No key " + name);
        });
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return field(name, () -> defaultValue);
    }

    private MapCodec<A> field(String name, Supplier<A> absent) {
        return new MapCodec<>() {
            public void encode(A value, Map<String, Object> map) {
                map.put(name, Codec.this.encode(value));
            }

            public A decode(Map<String, ?> map) {
                return map.containsKey(name) ? Codec.this.decode(map.get(name)) : absent.get();
            }
        };
    }
}
