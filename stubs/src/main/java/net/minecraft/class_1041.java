package net.minecraft;

/** Stand-in for Minecraft's Window: its scaled size. */
public record class_1041(int method_4486, int method_4502) {
}
