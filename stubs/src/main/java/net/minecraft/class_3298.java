package net.minecraft;

import java.nio.file.Path;

/** Stand-in for Minecraft's Resource: a file of a resource pack. */
public record class_3298(Path file) {
}
