package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_638;
import net.minecraft.class_746;

/**
 * Stand-in for Minecraft's integrated server: an overworld and a nether over one save store, one
 * thread (execute runs the task at once), players joining, leaving and respawning, ticks and saves.
 */
public class MinecraftServer implements Executor {
    private final class_5455 registryManager = class_5455.create();
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();

    /** The save store is a map of saved compounds by id; a new server over the same map reads them back. */
    public MinecraftServer(Map<String, class_2487> saveStore) {
        worlds.put(class_1937.OVERWORLD, new class_3218(this, class_1937.OVERWORLD, saveStore));
        worlds.put(class_1937.NETHER, new class_3218(this, class_1937.NETHER, new LinkedHashMap<>()));
    }

    public class_5455 getRegistryManager() { return registryManager; }
    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }
    public class_3218 method_30002() { return worlds.get(class_1937.OVERWORLD); }

    @Override
    public void execute(Runnable task) {
        task.run();
    }

    public void tick() {
        worlds.values().forEach(class_3218::tick);
    }

    /** Writes the dirty saved states, as the game does on save. */
    public void save() {
        worlds.values().forEach(world -> world.method_17983().save());
    }

    /** A player joins at the overworld spawn in survival, played by the given client (or none). */
    public class_3222 join(String name, class_310 client) {
        class_3222 player = spawnPlayer(name, client);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.networkHandler, null, this);
        return player;
    }

    public void disconnect(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.networkHandler, this);
        player.method_37908().removeEntity(player);
    }

    /** Replaces a dead player with a fresh one at spawn, keeping the UUID, game mode and client. */
    public class_3222 respawn(class_3222 oldPlayer) {
        oldPlayer.method_37908().removeEntity(oldPlayer);
        class_3222 player = spawnPlayer(oldPlayer.method_5477().getString(), oldPlayer.client);
        player.setGameMode(oldPlayer.method_7337(), oldPlayer.method_7325());
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(oldPlayer, player, false);
        return player;
    }

    /** A new player at the overworld spawn, with the client (if any) now playing it in that world. */
    private class_3222 spawnPlayer(String name, class_310 client) {
        class_3222 player = new class_3222(this, method_30002(), name);
        player.method_5808(0.5, 64, 0.5, 0, 0);
        method_30002().method_8649(player);
        if (client != null) {
            player.client = client;
            client.field_1687 = new class_638(method_30002());
            client.field_1724 = new class_746(client.field_1687, player);
        }
        return player;
    }
}
