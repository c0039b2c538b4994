package net.minecraft;

/** Stand-in for Minecraft's DataFixTypes; no data fixing happens here. */
public enum class_4284 {
    SAVED_DATA
}
