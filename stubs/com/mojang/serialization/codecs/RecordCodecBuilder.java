// Stand-in for DataFixerUpper's RecordCodecBuilder: a MapCodec from three fields and a constructor.
package com.mojang.serialization.codecs;

import com.mojang.serialization.MapCodec;

import java.util.Map;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> codec, Function<O, F> getter) {

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private void encodeFrom(O value, Map<String, Object> map) {
        codec.encode(getter.apply(value), map);
    }

    public interface Constructor<A, B, C, O> {
        O apply(A a, B b, C c);
    }

    public static final class Instance<O> {
        /**
         * Only a three-field group exists here; DataFixerUpper's Instance.group has overloads for
         * other field counts as well.
         */
        public <A, B, C> Group<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b,
                RecordCodecBuilder<O, C> c) {
            return new Group<>(a, b, c);
        }
    }

    public record Group<O, A, B, C>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b,
            RecordCodecBuilder<O, C> c) {
        public MapCodec<O> apply(Instance<O> instance, Constructor<A, B, C, O> constructor) {
            return new MapCodec<>() {
                public void encode(O value, Map<String, Object> map) {
                    a.encodeFrom(value, map);
                    b.encodeFrom(value, map);
                    c.encodeFrom(value, map);
                }

                public O decode(Map<String, ?> map) {
                    return constructor.apply(a.codec.decode(map), b.codec.decode(map), c.codec.decode(map));
                }
            };
        }
    }
}
