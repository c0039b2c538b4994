/*
 * Declares the mod's client-to-server and server-to-client packet payloads and wires them into
 * Fabric networking. Each payload type pairs a namespaced channel id with a record and a stream
 * codec. The codec writes the record's components in declaration order and rebuilds the record
 * through its constructor. register() binds every id to its codec for its direction, then installs
 * the server-side handler that opens a companion's inventory screen. SpeechPayload is the one
 * payload registered for server-to-client traffic.
 */
package companion.network;

import companion.CompanionMod;
import companion.entity.CompanionEntity;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1707;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_747;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public class CompanionNetworking {

    /**
     * Channel ids are the mod id namespace plus a fixed path, so client and server must build the
     * same id for a packet to reach the codec registered under it.
     */
    public static final class_8710.class_9154<ToggleFollowPayload> TOGGLE_FOLLOW = new class_8710.class_9154<>(class_2960.method_60655(CompanionMod.MOD_ID, "toggle_follow"));
    public static final class_8710.class_9154<ToggleTargetPracticePayload> TOGGLE_TARGET_PRACTICE = new class_8710.class_9154<>(class_2960.method_60655(CompanionMod.MOD_ID, "toggle_target_practice"));
    public static final class_8710.class_9154<SetTargetPosPayload> SET_TARGET_POS = new class_8710.class_9154<>(class_2960.method_60655(CompanionMod.MOD_ID, "set_target_pos"));
    public static final class_8710.class_9154<OpenInventoryPayload> OPEN_INVENTORY = new class_8710.class_9154<>(class_2960.method_60655(CompanionMod.MOD_ID, "open_inventory"));
    public static final class_8710.class_9154<SetSkinPayload> SET_SKIN = new class_8710.class_9154<>(class_2960.method_60655(CompanionMod.MOD_ID, "set_skin"));
    public static final class_8710.class_9154<SpeechPayload> SPEECH_PACKET = new class_8710.class_9154<>(class_2960.method_60655(CompanionMod.MOD_ID, "speech_packet"));

    /**
     * Carries the target entity's int network id, which is looked up in the sender's current
     * world, plus the wanted follow state. The codec writes the id first and then the flag, and
     * decoding reads them back in that same order.
     */
    public record ToggleFollowPayload(int entityId, boolean follow) implements class_8710 {
        public static final class_9139<class_9129, ToggleFollowPayload> CODEC = class_9139.method_56435(
            class_9135.field_49675, ToggleFollowPayload::entityId,
            class_9135.field_48547, ToggleFollowPayload::follow,
            ToggleFollowPayload::new
        );
        /**
         * Returning the matching id constant is how the networking layer picks the channel, and so
         * the codec, when this record is sent.
         */
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TOGGLE_FOLLOW; }
    }

    /**
     * Same layout as the follow toggle: the entity id, then a boolean that switches target
     * practice on or off.
     */
    public record ToggleTargetPracticePayload(int entityId, boolean practice) implements class_8710 {
        public static final class_9139<class_9129, ToggleTargetPracticePayload> CODEC = class_9139.method_56435(
            class_9135.field_49675, ToggleTargetPracticePayload::entityId,
            class_9135.field_48547, ToggleTargetPracticePayload::practice,
            ToggleTargetPracticePayload::new
        );
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TOGGLE_TARGET_PRACTICE; }
    }

    /**
     * The block position uses the position type's own codec, so the target arrives as whole block
     * coordinates.
     */
    public record SetTargetPosPayload(int entityId, class_2338 pos) implements class_8710 {
        public static final class_9139<class_9129, SetTargetPosPayload> CODEC = class_9139.method_56435(
            class_9135.field_49675, SetTargetPosPayload::entityId,
            class_2338.field_48404, SetTargetPosPayload::pos,
            SetTargetPosPayload::new
        );
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return SET_TARGET_POS; }
    }

    /**
     * Only the entity id travels, and the server decides ownership itself.
     */
    public record OpenInventoryPayload(int entityId) implements class_8710 {
        public static final class_9139<class_9129, OpenInventoryPayload> CODEC = class_9139.method_56434(
            class_9135.field_49675, OpenInventoryPayload::entityId,
            OpenInventoryPayload::new
        );
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return OPEN_INVENTORY; }
    }

    /**
     * The skin travels as a plain string, and the server handler hands it to the companion as
     * received.
     */
    public record SetSkinPayload(int entityId, String skin) implements class_8710 {
        public static final class_9139<class_9129, SetSkinPayload> CODEC = class_9139.method_56435(
            class_9135.field_49675, SetSkinPayload::entityId,
            class_9135.field_48554, SetSkinPayload::skin,
            SetSkinPayload::new
        );
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return SET_SKIN; }
    }

    /**
     * Meant for server-to-client traffic only. No server receiver is installed for it; it is given
     * a codec so the server can encode it for clients.
     */
    public record SpeechPayload(String message) implements class_8710 {
        public static final class_9139<class_9129, SpeechPayload> CODEC = class_9139.method_56434(
            class_9135.field_48554, SpeechPayload::message,
            SpeechPayload::new
        );
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return SPEECH_PACKET; }
    }

    /**
     * Ids for the menu-style commands, which act on the sender's tracked companion instead of on
     * an entity id sent by the client.
     */
    public static final class_8710.class_9154<SummonCompanionPayload> SUMMON_COMPANION = new class_8710.class_9154<>(class_2960.method_60655(CompanionMod.MOD_ID, "summon_companion"));
    public static final class_8710.class_9154<SetProfessionPayload> SET_PROFESSION = new class_8710.class_9154<>(class_2960.method_60655(CompanionMod.MOD_ID, "set_profession"));
    public static final class_8710.class_9154<TeleportToCompanionPayload> TELEPORT_TO_COMPANION = new class_8710.class_9154<>(class_2960.method_60655(CompanionMod.MOD_ID, "teleport_to_companion"));
    public static final class_8710.class_9154<TeleportCompanionToMePayload> TELEPORT_COMPANION_TO_ME = new class_8710.class_9154<>(class_2960.method_60655(CompanionMod.MOD_ID, "teleport_companion_to_me"));
    public static final class_8710.class_9154<ResetCompanionStatePayload> RESET_COMPANION_STATE = new class_8710.class_9154<>(class_2960.method_60655(CompanionMod.MOD_ID, "reset_companion_state"));

    /**
     * The unit codec writes no bytes, and decoding always yields the one shared instance passed
     * in. The channel id alone is the whole message.
     */
    public record SummonCompanionPayload() implements class_8710 {
        public static final class_9139<class_9129, SummonCompanionPayload> CODEC = class_9139.method_56431(new SummonCompanionPayload());
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return SUMMON_COMPANION; }
    }

    /**
     * The profession arrives as text and is turned into an enum constant on the server, which
     * drops unknown names.
     */
    public record SetProfessionPayload(String profession) implements class_8710 {
        public static final class_9139<class_9129, SetProfessionPayload> CODEC = class_9139.method_56434(
            class_9135.field_48554, SetProfessionPayload::profession, SetProfessionPayload::new
        );
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return SET_PROFESSION; }
    }

    public record TeleportToCompanionPayload() implements class_8710 {
        public static final class_9139<class_9129, TeleportToCompanionPayload> CODEC = class_9139.method_56431(new TeleportToCompanionPayload());
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TELEPORT_TO_COMPANION; }
    }

    public record TeleportCompanionToMePayload() implements class_8710 {
        public static final class_9139<class_9129, TeleportCompanionToMePayload> CODEC = class_9139.method_56431(new TeleportCompanionToMePayload());
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TELEPORT_COMPANION_TO_ME; }
    }

    public record ResetCompanionStatePayload() implements class_8710 {
        public static final class_9139<class_9129, ResetCompanionStatePayload> CODEC = class_9139.method_56431(new ResetCompanionStatePayload());
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return RESET_COMPANION_STATE; }
    }
    
    /**
     * Each playC2S registration lets the server decode that packet from clients, and the playS2C
     * one lets it encode speech for clients. The payload types are bound to codecs before the
     * receiver below is installed for one of them.
     */
    public static void register() {
        PayloadTypeRegistry.playC2S().register(TOGGLE_FOLLOW, ToggleFollowPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(TOGGLE_TARGET_PRACTICE, ToggleTargetPracticePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(SET_TARGET_POS, SetTargetPosPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(OPEN_INVENTORY, OpenInventoryPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(SET_SKIN, SetSkinPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(SUMMON_COMPANION, SummonCompanionPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(SET_PROFESSION, SetProfessionPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(TELEPORT_TO_COMPANION, TeleportToCompanionPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(TELEPORT_COMPANION_TO_ME, TeleportCompanionToMePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(RESET_COMPANION_STATE, ResetCompanionStatePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SPEECH_PACKET, SpeechPayload.CODEC);

        // The entity id is resolved in the sender's current world. An id from another dimension
        // therefore finds nothing or an unrelated entity, and the instanceof test drops anything
        // that is not a companion.
        ServerPlayNetworking.registerGlobalReceiver(OPEN_INVENTORY, (payload, context) -> {
            // Network threads must not touch the world, so the lookup and screen opening run as a
            // task on the server thread.
            context.server().execute(() -> {
                class_1297 entity = context.player().method_37908().method_8469(payload.entityId());
                if (entity instanceof CompanionEntity companion) {
                    // Only allow owner to open inventory
                    if (companion.method_6171(context.player())) {
                        class_2561 title;
                        // The title prefers the companion's custom name. A companion named Bob
                        // gets "Companion: Bob", while an unnamed one owned by a player named X
                        // gets "X's Companion".
                        if (companion.method_16914()) {
                            title = class_2561.method_43470("Companion: ").method_10852(companion.method_5797());
                        } else {
                            title = class_2561.method_43470(context.player().method_5477().getString() + "'s Companion");
                        }
                        
                        // Opens a vanilla three-row chest screen backed by the companion's
                        // inventory. The 9x3 handler type and the row count of 3 must agree,
                        // giving 27 slots. The backing inventory must hold at least that many
                        // slots, or the handler rejects it.
                        context.player().method_17355(new class_747(
                            (syncId, playerInventory, playerEntity) -> new class_1707(
                                class_3917.field_17326,
                                syncId,
                                playerInventory,
                                companion.method_35199(),
                                3
                            ),
                            title
                        ));
                    }
                }
            });
        });
    }
}
