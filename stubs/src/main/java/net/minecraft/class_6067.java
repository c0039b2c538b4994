package net.minecraft;

/** Stand-in for Minecraft's InventoryOwner. */
public interface class_6067 {
    class_1277 method_35199();
}
