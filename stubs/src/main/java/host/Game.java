package host;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * The stand-in host's bootstrap. The mod is loaded once per JVM as Fabric loads it (fabric.mod.json,
 * the "main" entrypoints, then the "client" ones); each game is a fresh server with an overworld and
 * a nether, a client, and one survival player who joined.
 */
public final class Game {
    private static List<String> entrypointsRun;
    public final MinecraftServer server;
    public final class_310 client;
    public final class_3222 player;

    private Game(Map<String, class_2487> saveStore, File runDirectory) {
        loadMod();
        this.server = new MinecraftServer(saveStore);
        this.client = new class_310(runDirectory);
        this.player = server.join("Player", client);
    }

    /** Loads the mod once; returns the entrypoint classes run, in order. */
    public static synchronized List<String> loadMod() {
        if (entrypointsRun == null) {
            List<String> run = new ArrayList<>();
            try {
                for (String name : ModMetadata.entrypoints("main")) {
                    ((ModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitialize();
                    run.add("main: " + name);
                }
                for (String name : ModMetadata.entrypoints("client")) {
                    ((ClientModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitializeClient();
                    run.add("client: " + name);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not run an entrypoint", e);
            }
            entrypointsRun = run;
        }
        return entrypointsRun;
    }

    /** A fresh game over the given save store (a new server over the same store reads it back). */
    public static Game start(Map<String, class_2487> saveStore, File runDirectory) {
        return new Game(saveStore, runDirectory);
    }

    /** Runs the given number of server ticks. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }
}
