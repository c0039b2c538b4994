package net.minecraft;

/** Stand-in for Minecraft's RegistryWrapper; only its WrapperLookup type is used. */
public interface class_7225<T> {
    /** Stand-in for RegistryWrapper.WrapperLookup, handed to NBT writers and readers. */
    interface class_7874 {
    }
}
