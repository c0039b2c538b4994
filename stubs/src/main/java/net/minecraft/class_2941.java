package net.minecraft;

/** Stand-in for Minecraft's TrackedDataHandler: the type of one tracked value. */
public final class class_2941<T> {
}
