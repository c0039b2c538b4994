package net.minecraft;

/** Stand-in for Minecraft's RegistryByteBuf: the packet buffer payloads travel in (the registries it carries are not needed here). */
public class class_9129 extends class_2540 {
}
