/*
 * Installs the server-side receivers for the companion control packets. Each receiver copies the
 * payload fields out on the network thread, then schedules the work on the server thread, where
 * world and entity access happen. Packets that name an entity id act only when that entity is a
 * companion whose owner UUID equals the sender's UUID. The menu commands instead look up the
 * sender's record in CompanionTracker, which holds a companion UUID, a dimension key and a block
 * position per owner. Summoning adds that record, teleporting the companion to the player rewrites
 * it, and resetting removes it.
 */
package companion.network;

import companion.CompanionMod;
import companion.entity.CompanionEntity;
import companion.world.CompanionTracker;

import java.util.Collections;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1707;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3230;
import net.minecraft.class_3917;
import net.minecraft.class_747;

public class CompanionPacketHandler {
    
    public static void registerServerPackets() {
        ServerPlayNetworking.registerGlobalReceiver(CompanionNetworking.TOGGLE_FOLLOW, (payload, context) -> {
            // Fields are read before scheduling, because the lambda runs later on the server
            // thread.
            int entityId = payload.entityId();
            boolean follow = payload.follow();
            context.server().execute(() -> {
                class_1297 entity = context.player().method_37908().method_8469(entityId);
                if (entity instanceof CompanionEntity companion) {
                    // Only allow owner to toggle follow
                    if (companion.method_6139() != null && companion.method_6139().equals(context.player().method_5667())) {
                        companion.setFollowing(follow);
                    }
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(CompanionNetworking.TOGGLE_TARGET_PRACTICE, (payload, context) -> {
            int entityId = payload.entityId();
            boolean practice = payload.practice();
            context.server().execute(() -> {
                class_1297 entity = context.player().method_37908().method_8469(entityId);
                if (entity instanceof CompanionEntity companion) {
                    if (companion.method_6139() != null && companion.method_6139().equals(context.player().method_5667())) {
                        companion.setTargetPractice(practice);
                    }
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(CompanionNetworking.SET_TARGET_POS, (payload, context) -> {
            int entityId = payload.entityId();
            class_2338 pos = payload.pos();
            context.server().execute(() -> {
                class_1297 entity = context.player().method_37908().method_8469(entityId);
                if (entity instanceof CompanionEntity companion) {
                    if (companion.method_6139() != null && companion.method_6139().equals(context.player().method_5667())) {
                        companion.setTargetPos(pos);
                    }
                }
            });
        });

        // Applies the same owner rule as the other entity-id packets, but the screen title here is
        // the companion's display name rather than a built string.
        ServerPlayNetworking.registerGlobalReceiver(CompanionNetworking.OPEN_INVENTORY, (payload, context) -> {
            int entityId = payload.entityId();
            context.server().execute(() -> {
                class_1297 entity = context.player().method_37908().method_8469(entityId);
                if (entity instanceof CompanionEntity companion) {
                    // Only allow owner to open inventory
                    if (companion.method_6139() != null && companion.method_6139().equals(context.player().method_5667())) {
                        context.player().method_17355(new class_747(
                            (syncId, playerInventory, playerEntity) -> 
                                new class_1707(
                                    class_3917.field_17326,
                                    syncId,
                                    playerInventory,
                                    companion.method_35199(),
                                    3
                                ),
                            companion.method_5476()
                        ));
                    }
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(CompanionNetworking.SET_SKIN, (payload, context) -> {
            int entityId = payload.entityId();
            String skin = payload.skin();
            context.server().execute(() -> {
                class_1297 entity = context.player().method_37908().method_8469(entityId);
                if (entity instanceof CompanionEntity companion) {
                    // Only allow owner to change skin
                    if (companion.method_6139() != null && companion.method_6139().equals(context.player().method_5667())) {
                        companion.setSkinVariant(skin);
                    }
                }
            });
        });

        // Spawns only when the tracker has no record for the sender, so each owner has one tracked
        // companion. Once the record is removed, this spawns another.
        ServerPlayNetworking.registerGlobalReceiver(CompanionNetworking.SUMMON_COMPANION, (payload, context) -> {
            context.server().execute(() -> {
                var player = context.player();
                var world = player.method_51469();
                
                CompanionTracker tracker = CompanionTracker.get(world);
                CompanionTracker.CompanionInfo info = tracker.getCompanionInfo(player.method_5667());
                
                if (info == null) {
                    CompanionEntity companion = new CompanionEntity(CompanionMod.COMPANION_ENTITY, world);
                    // The companion is placed at the player's exact coordinates with zero yaw and
                    // pitch, and it gets its owner before it joins the world.
                    companion.method_5808(player.method_23317(), player.method_23318(), player.method_23321(), 0, 0);
                    companion.setOwner(player.method_5667());
                    
                    world.method_8649(companion);
                    // The record stores the owner's UUID, the companion's UUID, the world key and
                    // its block position. The profession and teleport handlers read these later.
                    tracker.track(player.method_5667(), companion.method_5667(), world.method_27983(), companion.method_24515());
                    // Passing true shows the text on the action bar rather than in chat, and every
                    // message in this handler does the same.
                    player.method_7353(class_2561.method_43470("Companion summoned!"), true);
                } else {
                    player.method_7353(class_2561.method_43470("You already have a companion! Use Teleport to bring them here."), true);
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(CompanionNetworking.SET_PROFESSION, (payload, context) -> {
            String professionStr = payload.profession();
            context.server().execute(() -> {
                var player = context.player();
                var world = player.method_51469();
                
                CompanionTracker tracker = CompanionTracker.get(world);
                CompanionTracker.CompanionInfo info = tracker.getCompanionInfo(player.method_5667());
                
                if (info != null) {
                    // The companion may be in another dimension, so its world is resolved from the
                    // recorded key. A null result ends the request without any message.
                    var companionWorld = world.method_8503().method_3847(info.dimension());
                    if (companionWorld != null) {
                        // Pre-load chunk to ensure we can get the entity
                        companionWorld.method_14178().method_17297(class_3230.field_19347, new class_1923(info.pos()), 1, player.method_5628());
                        
                        // The entity is found by UUID in that world. A missing entity, or one that
                        // is not a companion, leaves everything unchanged and sends no message.
                        class_1297 entity = companionWorld.method_14190(info.companionUuid());
                        if (entity instanceof CompanionEntity companion) {
                            try {
                                // valueOf needs the exact constant name, including case. Anything
                                // else throws, and the catch swallows it, so a bad name leaves the
                                // profession unchanged and sends nothing.
                                CompanionEntity.Profession profession = CompanionEntity.Profession.valueOf(professionStr);
                                companion.setProfession(profession);
                                player.method_7353(class_2561.method_43470("Profession set to " + profession.name()), true);
                            } catch (IllegalArgumentException ignored) {}
                        }
                    }
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(CompanionNetworking.TELEPORT_COMPANION_TO_ME, (payload, context) -> {
            context.server().execute(() -> {
                var player = context.player();
                var world = player.method_51469();
                
                CompanionTracker tracker = CompanionTracker.get(world);
                CompanionTracker.CompanionInfo info = tracker.getCompanionInfo(player.method_5667());
                
                if (info != null) {
                    // Resolves the companion's world from the stored key, the same way as the
                    // profession handler. A null world ends the request silently.
                    var companionWorld = world.method_8503().method_3847(info.dimension());
                    if (companionWorld != null) {
                        // Pre-load chunk and get entity
                        companionWorld.method_14178().method_17297(class_3230.field_19347, new class_1923(info.pos()), 1, player.method_5628());
                        class_1297 entity = companionWorld.method_14190(info.companionUuid());
                        if (entity instanceof CompanionEntity companion) {
                            // Reset companion state before teleporting
                            companion.method_24346(false);
                            companion.setTargetPractice(false);
                            companion.setTargetPos(null);
                            companion.method_5980(null);
                            companion.method_5942().method_6340();
                            companion.method_18799(class_243.field_1353);
                            
                            // The empty flag set makes the coordinates absolute. The companion
                            // takes the player's position and facing and moves into the player's
                            // world, even when it was in another one.
                            companion.method_48105(world, player.method_23317(), player.method_23318(), player.method_23321(), Collections.emptySet(), player.method_36454(), player.method_36455());
                            // A cross-dimension teleport moves a copy, so the player's world and spot are recorded.
                            tracker.track(player.method_5667(), companion.method_5667(), world.method_27983(), player.method_24515());
                            player.method_7353(class_2561.method_43470("Companion teleported to you!"), true);
                        } else {
                            // Reached when the tracker has a record but no companion with that
                            // UUID is loaded around the recorded position.
                            player.method_7353(class_2561.method_43470("Companion not found! It may be stored in a crystal or despawned. If you lost your crystal, use 'Reset State'."), true);
                        }
                    }
                } else {
                    player.method_7353(class_2561.method_43470("No companion found to teleport."), true);
                }
            });
        });

        // Moves the player rather than the companion and uses only the stored position. No chunk
        // ticket is added and no entity is checked, so the player lands wherever the tracker last
        // recorded the companion.
        ServerPlayNetworking.registerGlobalReceiver(CompanionNetworking.TELEPORT_TO_COMPANION, (payload, context) -> {
            context.server().execute(() -> {
                var player = context.player();
                var world = player.method_51469();
                
                CompanionTracker tracker = CompanionTracker.get(world);
                CompanionTracker.CompanionInfo info = tracker.getCompanionInfo(player.method_5667());
                
                if (info != null) {
                    var companionWorld = world.method_8503().method_3847(info.dimension());
                    if (companionWorld != null) {
                        // Adding 0.5 to x and z centres the player on the block, so a stored
                        // position of (10, 64, -3) gives (10.5, 64, -2.5).
                        player.method_48105(companionWorld, info.pos().method_10263() + 0.5, info.pos().method_10264(), info.pos().method_10260() + 0.5, Collections.emptySet(), player.method_36454(), player.method_36455());
                        player.method_7353(class_2561.method_43470("Teleported to companion!"), true);
                    }
                } else {
                    player.method_7353(class_2561.method_43470("No companion found to teleport to."), true);
                }
            });
        });

        // Drops the sender's tracker record without touching any entity. An existing companion
        // stays in the world, but the tracker-based handlers no longer find it, and the next
        // summon request spawns a new one.
        ServerPlayNetworking.registerGlobalReceiver(CompanionNetworking.RESET_COMPANION_STATE, (payload, context) -> {
            context.server().execute(() -> {
                var player = context.player();
                var world = player.method_51469();
                
                CompanionTracker tracker = CompanionTracker.get(world);
                tracker.untrack(player.method_5667());
                
                player.method_7353(class_2561.method_43470("Companion state reset! You can now summon a new companion."), true);
            });
        });
    }
}
