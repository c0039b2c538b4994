package net.minecraft;

import java.util.stream.Stream;

/** Stand-in for Minecraft's Registry: ids, raw ids, keys, lookup by key and streamed entries. */
public interface class_2378<T> extends class_2359<T>, Iterable<T> {
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        return method_39197(registry, class_5321.method_29179(registry.getKey(), id), entry);
    }

    static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
        ((class_2370<V>) registry).add(key, entry);
        return entry;
    }

    class_5321<? extends class_2378<T>> getKey();

    T method_29107(class_5321<T> key);

    T get(class_2960 id);

    class_2960 getId(T value);

    class_5321<T> getKey(T value);

    Stream<class_6880.class_6883<T>> method_40270();
}
