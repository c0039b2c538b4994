package net.minecraft;

/** Stand-in for Minecraft's RegistryEntry: a holder of a value, registered (Reference) or direct. */
public interface class_6880<T> {
    T comp_349();

    static <T> class_6880<T> of(T value) {
        return () -> value;
    }

    /** Stand-in for RegistryEntry.Reference: a registered value with its key. */
    final class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;

        public class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public class_5321<T> registryKey() { return key; }
        @Override public T comp_349() { return value; }
        @Override public String toString() { return "Reference{" + key + "}"; }
    }
}
