/*
 * Registers the companion entity type, the summoner and crystal items, three foods, two screen
 * handler types and a creative tab as static fields, so they exist once the class is loaded and
 * before onInitialize runs. The client initializer reads several of these fields to attach
 * renderers, screens and item checks. onInitialize adds the entity's default attributes, registers
 * the tab under its key and fills it. It then starts networking and the player and item listeners.
 * Last, it adds a damage hook that stops a companion from hurting the player whose UUID matches
 * its owner UUID.
 */
package companion;

import companion.entity.CompanionEntity;
import companion.event.CompanionItemGrants;
import companion.event.CompanionPlayerEvents;
import companion.item.CompanionFoodItems;
import companion.item.CompanionSummonItem;
import companion.item.CompanionSummonerItem;
import companion.network.CompanionNetworking;
import companion.network.CompanionPacketHandler;
import companion.screen.CompanionChefScreenHandler;
import companion.screen.CompanionEnchantmentScreenHandler;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_4048;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CompanionMod implements ModInitializer {
    /**
     * Every identifier here is built under this namespace, and SkinManager keeps only
     * resource-pack skins from it. Changing it therefore renames every id and changes which skins
     * are found.
     */
    public static final String MOD_ID = "companion-mod";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // Register entities
    public static final class_1299<CompanionEntity> COMPANION_ENTITY = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655(MOD_ID, "companion"),
            FabricEntityTypeBuilder.create(class_1311.field_6294, CompanionEntity::new)
                    .dimensions(class_4048.method_18385(0.6f, 1.95f)) // Player-sized hitbox
                    .trackRangeBlocks(80)
                    .trackedUpdateRate(3)
                    .build()
    );

    // Items
    public static final class_1792 COMPANION_SUMMONER = class_2378.method_10230(
            class_7923.field_41178,
            class_2960.method_60655(MOD_ID, "companion_summoner"),
            new CompanionSummonerItem(new class_1792.class_1793().method_7889(16))
    );

    public static final class_1792 COMPANION_CRYSTAL = class_2378.method_10230(
            class_7923.field_41178,
            class_2960.method_60655(MOD_ID, "companion_crystal"),
            new CompanionSummonItem(new class_1792.class_1793().method_7889(1))
    );

    // Food Items
    public static final class_1792 GOLDEN_GLAZED_BREAD = class_2378.method_10230(
            class_7923.field_41178,
            class_2960.method_60655(MOD_ID, "golden_glazed_bread"),
            CompanionFoodItems.GOLDEN_GLAZED_BREAD
    );

    /**
     * The food items are built in CompanionFoodItems and only registered here, so this field and
     * the one in CompanionFoodItems hold the same object.
     */
    public static final class_1792 RANGERS_BERRY_TART = class_2378.method_10230(
            class_7923.field_41178,
            class_2960.method_60655(MOD_ID, "rangers_berry_tart"),
            CompanionFoodItems.RANGERS_BERRY_TART
    );

    public static final class_1792 HEARTY_STEW = class_2378.method_10230(
            class_7923.field_41178,
            class_2960.method_60655(MOD_ID, "hearty_stew"),
            CompanionFoodItems.HEARTY_STEW
    );

    // Screen Handlers
    public static final class_3917<CompanionEnchantmentScreenHandler> COMPANION_ENCHANTMENT_SCREEN_HANDLER =
            class_2378.method_10230(class_7923.field_41187,
                    class_2960.method_60655(MOD_ID, "companion_enchantment"),
                    new class_3917<>(CompanionEnchantmentScreenHandler::new, null));

    /**
     * CompanionClientMod binds this handler type to CompanionChefScreen. The enchantment one above
     * is bound to CompanionEnchantmentScreen.
     */
    public static final class_3917<CompanionChefScreenHandler> COMPANION_CHEF_SCREEN_HANDLER =
            class_2378.method_10230(class_7923.field_41187,
                    class_2960.method_60655(MOD_ID, "companion_chef"),
                    new class_3917<>(CompanionChefScreenHandler::new, null));

    /**
     * onInitialize registers COMPANION_GROUP under this key, and modifyEntriesEvent adds items
     * through the same key. Both must use this constant, or the items land in a tab that was never
     * registered.
     */
    public static final class_5321<class_1761> COMPANION_GROUP_KEY = class_5321.method_29179(class_7924.field_44688, class_2960.method_60655(MOD_ID, "companion_group"));

    // Creative Tab
    public static final class_1761 COMPANION_GROUP = FabricItemGroup.builder()
            .method_47320(() -> new class_1799(COMPANION_SUMMONER))
            .method_47321(class_2561.method_43471("itemGroup.companion-mod.companion_group"))
            .method_47324();

    /**
     * The attribute set is tied to COMPANION_ENTITY here.
     */
    @Override
    public void onInitialize() {
        // Register Default Attributes
        FabricDefaultAttributeRegistry.register(COMPANION_ENTITY, CompanionEntity.createCompanionAttributes());

        // Register Creative Tab
        class_2378.method_39197(class_7923.field_44687, COMPANION_GROUP_KEY, COMPANION_GROUP);

        // Add items to the Creative Tab
        ItemGroupEvents.modifyEntriesEvent(COMPANION_GROUP_KEY).register(content -> {
            // Entries show in the tab in the order they are added: summoner, crystal, then the
            // three foods.
            content.method_45421(COMPANION_SUMMONER);
            content.method_45421(COMPANION_CRYSTAL);

            // Add Foods
            content.method_45421(GOLDEN_GLAZED_BREAD);
            content.method_45421(RANGERS_BERRY_TART);
            content.method_45421(HEARTY_STEW);
        });

        // Initialize networking
        CompanionNetworking.register();
        CompanionPacketHandler.registerServerPackets();

        // Register event listeners
        CompanionItemGrants.register();
        // Player events and respawn events are registered in two separate calls, and both are
        // needed for the full set of listeners.
        CompanionPlayerEvents.register();
        CompanionPlayerEvents.registerRespawnEvents();

        // Prevent companions from damaging their owner
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            // If the attacker is a companion, check owner
            class_1297 attacker = source.method_5529();
            // Only a companion attacker is checked. Damage with no attacker entity, or from any
            // other attacker, skips to the final true.
            if (attacker instanceof CompanionEntity companion) {
                // If the companion is trying to damage its own owner, prevent it
                if (companion.method_6139() != null && companion.method_6139().equals(entity.method_5667())) {
                    // Returning false cancels the damage. For example, a companion whose owner
                    // UUID is A hitting the player with UUID A is blocked. The same companion
                    // hitting a player with UUID B, or an ownerless companion whose owner is null,
                    // gets true.
                    return false;
                }
            }

            // Allow other damage
            return true;
        });
    }
}
