package net.minecraft;

/** Stand-in for Minecraft's HitResult: what the crosshair points at. */
public abstract class class_239 {
}
