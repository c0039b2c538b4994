package net.minecraft;

/** Stand-in for Minecraft's FeatureSet; no features are toggled here. */
public final class class_7699 {
}
