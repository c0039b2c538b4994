package net.minecraft;

/** Stand-in for Minecraft's BlockEntityType. */
public final class class_2591<T extends class_2586> {
    public static final class_2591<class_3924> CAMPFIRE = new class_2591<>();
}
