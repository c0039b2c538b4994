package companion.client;

import companion.CompanionMod;
import companion.client.gui.CompanionChefScreen;
import companion.client.gui.CompanionEnchantmentScreen;
import companion.client.gui.CompanionHudOverlay;
import companion.client.gui.CompanionScreen;
import companion.client.gui.CompanionSummonerScreen;
import companion.client.renderer.CompanionEntityRenderer;
import companion.entity.CompanionEntity;
import companion.network.CompanionNetworking;

import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_239;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_3929;
import net.minecraft.class_3966;

import org.lwjgl.glfw.GLFW;

/**
 * Client-only initializer. It registers the renderer, the screens, the G key binding, the input
 * callbacks and the speech HUD.
 */
@Environment(EnvType.CLIENT)
public class CompanionClientMod implements ClientModInitializer {

    // Custom keybinding for inventory
    private static class_304 openInventoryKey;

    @Override
    public void onInitializeClient() {
        // Register entity renderer
        EntityRendererRegistry.register(CompanionMod.COMPANION_ENTITY, CompanionEntityRenderer::new);

        // Register handled screens
        class_3929.method_17542(CompanionMod.COMPANION_ENCHANTMENT_SCREEN_HANDLER, CompanionEnchantmentScreen::new);
        // Each screen factory is paired with the handler type registered in CompanionMod. Both
        // handler types must exist before this runs.
        class_3929.method_17542(CompanionMod.COMPANION_CHEF_SCREEN_HANDLER, CompanionChefScreen::new);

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
                if (client.field_1724 != null) {
                    // The ownership check runs on every true result of method_1436. Each result
                    // sends at most one packet.
                    class_239 target = client.field_1765;
                    if (target instanceof class_3966 entityTarget) {
                        class_1297 hitEntity = entityTarget.method_17782();
                        if (hitEntity instanceof CompanionEntity companion) {
                            // Check if this player owns the companion (use UUID comparison)
                            UUID ownerUuid = companion.method_6139();
                            // A null owner UUID never matches. Only the entity id (method_5628) is
                            // sent, not the UUID.
                            if (ownerUuid != null && ownerUuid.equals(client.field_1724.method_5667())) {
                                // Send packet to server to open inventory
                                ClientPlayNetworking.send(new CompanionNetworking.OpenInventoryPayload(companion.method_5628()));
                            }
                        }
                    }
                }
            }
        });

        // Handle companion interaction with right-click
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Anything other than a companion, or a world that is not the client's, skips
            // straight to PASS.
            if (world.field_9236 && entity instanceof CompanionEntity companion) {
                // Only allow right-click if:
                // 1. It's the main hand
                // 2. The player owns this companion (use UUID comparison)
                // 3. The player's hand is empty
                // 4. The player is not crouching
                if (hand == class_1268.field_5808 &&
                        companion.method_6139() != null && // Check if owner UUID is not null
                        companion.method_6139().equals(player.method_5667()) && // Compare UUIDs
                        player.method_5998(hand).method_7960() &&
                        !player.method_5715()) {

                    // Open the companion GUI screen
                    class_310.method_1551().method_1507(new CompanionScreen(companion));

                    // Consume the interaction so no further processing happens
                    return class_1269.field_5812;
                }
            }

            return class_1269.field_5811; // Let other callbacks handle the interaction
        });

        // Open the summoner screen when using the summoner item
        UseItemCallback.EVENT.register((player, world, hand) -> {
            // The match is by item identity, so any stack size of COMPANION_SUMMONER opens the
            // screen. The stack itself is returned unchanged.
            if (world.field_9236 && player.method_5998(hand).method_7909() == CompanionMod.COMPANION_SUMMONER) {
                // Open the summoner GUI screen
                class_310.method_1551().method_1507(new CompanionSummonerScreen());
                return class_1271.method_22427(player.method_5998(hand));
            }

            // Any other item use passes with the held stack untouched.
            return class_1271.method_22430(player.method_5998(hand));
        });

        // Register HUD overlays for speech bubbles
        HudRenderCallback.EVENT.register(new CompanionHudOverlay());

        // Register network handler for speech packets
        ClientPlayNetworking.registerGlobalReceiver(
                CompanionNetworking.SPEECH_PACKET,
                (payload, context) -> {
                    // showMessage is only called inside the task queued through execute, never
                    // directly from the receiver.
                    context.client().execute(() -> {
                        // Add message to HUD overlay
                        CompanionHudOverlay.showMessage(payload.message());
                    });
                }
        );
    }
}
