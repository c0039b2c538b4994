package companion;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import companion.entity.CompanionEntity;
import host.Game;
import net.minecraft.class_1263;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_332;
import net.minecraft.class_4185;

/** Shared set-up: each test gets a fresh game (server, worlds, client and a joined survival player). */
public abstract class GameTest {
    protected final Map<String, class_2487> save = new HashMap<>();
    protected final File runDir;
    protected final Game game;
    protected final class_3218 world;

    protected GameTest() {
        try {
            runDir = Files.createTempDirectory("companion-test").toFile();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        game = Game.start(save, runDir);
        world = game.server.method_30002();
    }

    /** Ticks the game until the condition holds, at most 5000 ticks. */
    protected void tickUntil(BooleanSupplier condition) {
        for (int i = 0; i < 5000 && !condition.getAsBoolean(); i++) {
            game.tick(1);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A tamed companion owned by the given owner, spawned at (x, 64, z). */
    protected CompanionEntity companion(class_1657 owner, double x, double z) {
        CompanionEntity companion = new CompanionEntity(CompanionMod.COMPANION_ENTITY, world);
        companion.method_5808(x, 64, z, 0, 0);
        companion.setOwner(owner.method_5667());
        world.method_8649(companion);
        return companion;
    }

    /** The player clicks the button with this label on the client's open screen. */
    protected void press(String label) {
        game.client.currentScreen.children().stream()
                .filter(c -> c instanceof class_4185 b && b.getMessage().getString().equals(label))
                .map(c -> (class_4185) c).findFirst().orElseThrow(() -> new AssertionError("No button " + label)).onPress();
    }

    /** How many of the item the inventory holds, over all its slots. */
    protected static int count(class_1263 inventory, class_1792 item) {
        int total = 0;
        for (int i = 0; i < inventory.method_5439(); i++) {
            total += inventory.method_5438(i).method_31574(item) ? inventory.method_5438(i).method_7947() : 0;
        }
        return total;
    }

    /** The line the speech HUD draws on the next rendered frame, or "" when it draws none. */
    protected String hudText() {
        class_332 context = new class_332();
        game.client.renderHud(context);
        return context.texts.isEmpty() ? "" : context.texts.get(0).text();
    }

    protected static List<String> texts(List<class_2561> messages) {
        return messages.stream().map(class_2561::getString).toList();
    }

    protected List<class_1799> dropsAround(class_1657 player) {
        return world.method_8390(class_1542.class, player.method_5829().method_1014(3), e -> true).stream().map(class_1542::method_6983).toList();
    }
}
