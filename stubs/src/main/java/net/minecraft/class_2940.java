package net.minecraft;

/** Stand-in for Minecraft's TrackedData: one tracked value's id and type. */
public record class_2940<T>(int id, class_2941<T> handler) {
}
