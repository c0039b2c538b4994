package net.minecraft;

/** Stand-in for Minecraft's NbtElement: a tag with a type id (10 compound, 9 list, others values). */
public interface class_2520 {
    byte getType();

    class_2520 copy();

    /** A value tag: string, number, boolean or UUID, immutable so copying returns itself. */
    record Value(byte type, Object value) implements class_2520 {
        @Override public byte getType() { return type; }
        @Override public class_2520 copy() { return this; }
    }
}
