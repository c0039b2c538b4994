package net.minecraft;

/** Stand-in for Minecraft's StatusEffect: named by its id. */
public record class_1291(String id) {
}
