package net.minecraft;

/** Stand-in for Minecraft's NativeImageBackedTexture. */
public record class_1043(class_1011 image) {
}
