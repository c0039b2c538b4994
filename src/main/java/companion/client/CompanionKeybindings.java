package companion.client;

import companion.entity.CompanionEntity;
import companion.network.CompanionNetworking;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

/**
 * Uses the same translation key and default G key as CompanionClientMod. Targeting here comes from
 * the client's targeted entity, and there is no owner check before sending.
 */
@Environment(EnvType.CLIENT)
public class CompanionKeybindings {
    // Custom keybinding for inventory
    private static class_304 openInventoryKey;

    /**
     * Each call registers another key binding and adds another tick listener.
     */
    public static void register() {
        // Register custom keybinding
        openInventoryKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.companion-mod.open_inventory",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_G, // Default key: G
                "category.companion-mod.companion" // Category
        ));

        // Register key press handler
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Check if our keybinding was pressed
            while (openInventoryKey.method_1436()) {
                // Check if we're targeting a companion
                class_1297 target = class_310.method_1551().field_1692;
                // instanceof is false for a null target, so nothing is sent when nothing is
                // targeted.
                if (target instanceof CompanionEntity companion) {
                    // Send packet to server to open inventory
                    ClientPlayNetworking.send(new CompanionNetworking.OpenInventoryPayload(companion.method_5628()));
                }
            }
        });
    }
}
