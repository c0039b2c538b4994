package net.minecraft;

/** Stand-in for Minecraft's Formatting: the text colours the mod names. */
public enum class_124 {
    field_1060,
    field_1061,
    field_1065,
    field_1078,
    field_1080
}
