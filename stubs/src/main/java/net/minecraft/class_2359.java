package net.minecraft;

/** Stand-in for Minecraft's IndexedIterable: values with raw integer ids. */
public interface class_2359<T> {
    int method_10206(T value);
}
