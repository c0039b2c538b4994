package net.minecraft;

/** Stand-in for Minecraft's RegistryByteBuf: a packet buffer that also carries the registries. */
public class class_9129 extends class_2540 {
    private final class_5455 registryManager;

    public class_9129(class_5455 registryManager) {
        this.registryManager = registryManager;
    }

    public class_5455 getRegistryManager() { return registryManager; }
}
