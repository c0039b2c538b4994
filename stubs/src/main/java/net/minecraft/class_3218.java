package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's ServerWorld: a world on the server with its chunk manager and saved states. */
public class class_3218 extends class_1937 {
    private final class_3215 chunkManager = new class_3215();
    private final class_26 persistentStateManager;

    public class_3218(MinecraftServer server, class_5321<class_1937> key, java.util.Map<String, class_2487> saveStore) {
        super(key, server, false, new Contents());
        this.persistentStateManager = new class_26(saveStore, server.getRegistryManager());
    }

    public class_3215 method_14178() { return chunkManager; }
    public class_1297 method_14190(UUID uuid) { return getEntity(uuid); }
    public class_26 method_17983() { return persistentStateManager; }
}
