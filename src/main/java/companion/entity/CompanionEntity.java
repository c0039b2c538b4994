/*
 * A tameable companion mob that fights beside its owner, switching between a netherite sword and a
 * bow, and speaks to that owner through a network payload. On the server, each tick runs
 * manageWeapons, and every 100 ticks the companion reports its position to CompanionTracker. It
 * reports again on save and is untracked on death. Three synced values (practice flag, skin
 * variant, profession name), the unsynced targetPos and a 27-slot inventory go to NBT and are read
 * back. A sneaking owner opens a profession screen with method_5992. Otherwise an item in hand
 * toggles target practice, which places a target block and records it in targetPos.
 */
package companion.entity;

import companion.CompanionMod;
import companion.entity.ai.CompanionAttackWithOwnerGoal;
import companion.entity.ai.CompanionCookingGoal;
import companion.entity.ai.CompanionPickupFoodGoal;
import companion.entity.ai.CompanionTrackOwnerAttackerGoal;
import companion.entity.ai.TargetPracticeGoal;
import companion.network.CompanionNetworking;
import companion.screen.CompanionChefScreenHandler;
import companion.screen.CompanionEnchantmentScreenHandler;
import companion.world.CompanionTracker;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1282;
import net.minecraft.class_1296;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1347;
import net.minecraft.class_1350;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1386;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1428;
import net.minecraft.class_1429;
import net.minecraft.class_1430;
import net.minecraft.class_1452;
import net.minecraft.class_1463;
import net.minecraft.class_1472;
import net.minecraft.class_1603;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1675;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1924;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3914;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_6067;
import net.minecraft.class_747;

public class CompanionEntity extends class_1321 implements class_1603, class_6067 {
   /**
    * Synced flag, false by default. It picks which branch manageWeapons takes and is saved under
    * "TargetPractice".
    */
   private static final class_2940<Boolean> TARGET_PRACTICE;
   private static final class_2940<String> SKIN_VARIANT;
   /**
    * Holds the enum constant's name as a string, not its ordinal. getProfession turns it back with
    * valueOf.
    */
   private static final class_2940<String> PROFESSION;
   /**
    * A plain field, so it is not synced to clients. It is null whenever no practice block is
    * recorded, and it is set and cleared only by the practice toggle in method_5992 and by NBT
    * loading.
    */
   private class_2338 targetPos;
   /**
    * Fixed at 27 slots. The same instance is handed out by method_35199 and saved under
    * "Inventory".
    */
   private final class_1277 inventory;

   public CompanionEntity(class_1299<? extends CompanionEntity> entityType, class_1937 world) {
      super(entityType, world);
      this.inventory = new class_1277(27);
   }

   protected void method_5958() {
      super.method_5958();
      // This method runs on both sides. The client only logs, once every 100 ticks (0, 100, 200
      // and so on). Weapon swaps happen only on the server.
      if (this.method_37908().field_9236) {
         if (this.field_6012 % 100 == 0) {
            CompanionMod.LOGGER.info("Companion Client Tick: ID={}, Pos={}, Owner={}, Invisible={}, ChunkLoaded={}", this.method_5628(), this.method_24515(), this.method_6139(), this.method_5767(), this.method_37908().method_22340(this.method_24515()));
         }
      } else {
         this.manageWeapons();
      }

      // Every 100 ticks on a server world, while an owner UUID is set, the tracker records owner
      // UUID, own UUID, dimension key and block position.
      if (!this.method_37908().field_9236 && this.field_6012 % 100 == 0 && this.method_6139() != null && this.method_37908() instanceof class_3218 serverWorld) {
         CompanionTracker.get(serverWorld).track(this.method_6139(), this.method_5667(), this.method_37908().method_27983(), this.method_24515());
      }

      // Drop the target once more than 25 blocks away from the owner
      class_1309 owner = this.method_35057();
      // method_5858 gives a squared distance, so 625 is 25 squared. An owner 26 blocks away gives
      // 676 > 625 and clears the target. Passing null to method_5980 triggers no speech.
      if (owner != null && this.method_5858(owner) > 625.0) {
         this.method_5980(null);
         // Navigation is stopped as well, so the companion does not keep walking toward the
         // dropped target.
         this.method_5942().method_6340();
      }

   }

   /**
    * Runs every server tick, so each branch checks the current stacks first and leaves them alone
    * when they already match. With a target and no target practice, the main hand holds a
    * netherite sword. A bow found in the main hand is moved to the offhand first so it is kept, not
    * overwritten. Otherwise a bow is put back in the main hand, taken from the offhand when one is
    * there.
    */
   private void manageWeapons() {
      if (this.method_5968() != null && !this.isTargetPractice()) {
         if (!this.method_6047().method_31574(class_1802.field_22022)) {
            class_1799 mainHand = this.method_6047();
            if (mainHand.method_31574(class_1802.field_8102)) {
               this.method_5673(class_1304.field_6171, mainHand);
            }

            this.method_5673(class_1304.field_6173, new class_1799(class_1802.field_22022));
         }
      } else {
         if (!this.method_6047().method_31574(class_1802.field_8102)) {
            if (this.method_6047().method_31574(class_1802.field_22022)) {
               // The sword is cleared even when no bow is found in the offhand. The else branch
               // then puts a new bow in its place.
               this.method_5673(class_1304.field_6173, class_1799.field_8037);
            }

            if (this.method_6079().method_31574(class_1802.field_8102)) {
               this.method_5673(class_1304.field_6173, this.method_6079());
               this.method_5673(class_1304.field_6171, class_1799.field_8037);
            } else {
               this.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8102));
            }
         }

         // Must come after the offhand-to-main swap. That swap empties the offhand, and this
         // refills it with arrows.
         if (this.method_6079().method_7960()) {
            this.method_5673(class_1304.field_6171, new class_1799(class_1802.field_8107));
         }
      }

   }

   /**
    * New companions start with practice off, skin "default" and profession ENCHANTER until
    * setProfession or NBT loading changes them.
    */
   protected void method_5693(class_2945.class_9222 builder) {
      super.method_5693(builder);
      builder.method_56912(TARGET_PRACTICE, false);
      builder.method_56912(SKIN_VARIANT, "default");
      builder.method_56912(PROFESSION, Profession.ENCHANTER.name());
   }

   protected void method_5959() {
      // Lower numbers run first. TargetPracticeGoal shares priority 1 with class_1366, and the two
      // food goals share priority 4.
      this.field_6201.method_6277(0, new class_1347(this));
      this.field_6201.method_6277(1, new class_1366(this, 1.2, false));
      this.field_6201.method_6277(1, new TargetPracticeGoal(this));
      this.field_6201.method_6277(2, new class_1386(this));
      this.field_6201.method_6277(4, new CompanionPickupFoodGoal(this));
      this.field_6201.method_6277(4, new CompanionCookingGoal(this));
      this.field_6201.method_6277(6, new class_1350(this, 1.0, 8.0F, 20.0F));
      this.field_6201.method_6277(7, new class_1376(this));
      this.field_6201.method_6277(8, new class_1361(this, class_1657.class, 12.0F));
      // The owner-related target goals come first at 1 and 2. class_1399 is at 3, and five
      // class_1400 goals, each for a different entity class, share priority 4.
      this.field_6185.method_6277(1, new CompanionTrackOwnerAttackerGoal(this));
      this.field_6185.method_6277(2, new CompanionAttackWithOwnerGoal(this));
      this.field_6185.method_6277(3, new class_1399(this));
      this.field_6185.method_6277(4, new class_1400(this, class_1430.class, true));
      this.field_6185.method_6277(4, new class_1400(this, class_1452.class, true));
      this.field_6185.method_6277(4, new class_1400(this, class_1472.class, true));
      this.field_6185.method_6277(4, new class_1400(this, class_1428.class, true));
      this.field_6185.method_6277(4, new class_1400(this, class_1463.class, true));
      // An arrow is equipped in the offhand here as well as in manageWeapons, so the stack exists
      // before the first tick.
      this.method_5673(class_1304.field_6171, new class_1799(class_1802.field_8107));
   }

   public void method_5980(class_1309 target) {
      // The previous target is read before super replaces it. Only a new, non-null target on the
      // server triggers speech, so setting the same target again or clearing it stays silent.
      class_1309 currentTarget = this.method_5968();
      super.method_5980(target);
      if (target != null && target != currentTarget && !this.method_37908().field_9236) {
         this.handleTargetSpeech(target);
      }

   }

   /**
    * Runs only when the owner is a class_1657. The odds are 1 in 25 (4%) for the fixed line. The
    * other 96% splits evenly over the 8 lines of the chosen group, so each line has a 12% chance.
    */
   private void handleTargetSpeech(class_1309 target) {
      class_1309 owner = this.method_35057();
      if (owner instanceof class_1657 player) {
         // The name comes from the target's entity type, so a custom name on the target is not
         // used.
         String targetName = target.method_5864().method_5897().getString();
         // One draw in 25 sends the fixed line instead. The return skips the normal message even
         // when the owner is not a server player and nothing is sent.
         if (this.field_5974.method_43048(25) == 0) {
            if (player instanceof class_3222 serverPlayer) {
               ServerPlayNetworking.send(serverPlayer, new CompanionNetworking.SpeechPayload("Leeeeeerrrooooyyyy Jeeeeeennnnkkkkiiiinnnssssss!"));
            }

            return;
         }

         String message = "";
         // Animal targets get hunting lines; all others get combat lines. Both switches cover
         // 0 to 7 for a bound of 8, so message is always replaced before speak.
         if (target instanceof class_1429) {
            switch (this.field_5974.method_43048(8)) {
            case 0:
               message = "Hunting that " + targetName;
               break;
            case 1:
               message = "Gonna cook that " + targetName + " when I catch it";
               break;
            case 2:
               message = "Dinner time, " + targetName + "!";
               break;
            case 3:
               message = "Shh, I see a " + targetName;
               break;
            case 4:
               message = "Quiet now, hunting a " + targetName;
               break;
            case 5:
               message = "Looks tasty: " + targetName;
               break;
            case 6:
               message = "Got a " + targetName + " in my sights";
               break;
            case 7:
               message = "Target acquired: " + targetName;
            }
         } else {
            switch (this.field_5974.method_43048(8)) {
            case 0:
               message = "Attacking that " + targetName;
               break;
            case 1:
               message = "Begone, " + targetName + "!";
               break;
            case 2:
               message = "Protecting you from " + targetName + "!";
               break;
            case 3:
               message = "Target acquired: " + targetName;
               break;
            case 4:
               message = "Watch out! " + targetName + "!";
               break;
            case 5:
               message = "Taking down that " + targetName;
               break;
            case 6:
               message = "For the owner! Die, " + targetName + "!";
               break;
            case 7:
               message = "Back off, " + targetName + "!";
            }
         }

         this.speak(message);
      }

   }

   /**
    * Sent only to an owner that is a server player. For any other owner the message is dropped
    * without error.
    */
   public void speak(String message) {
      class_1309 owner = this.method_35057();
      if (owner instanceof class_3222 player) {
         ServerPlayNetworking.send(player, new CompanionNetworking.SpeechPayload(message));
      }

   }

   /**
    * Static, so it can be called before any instance exists. It starts from
    * class_1321.method_26828() and sets four base values on top of it.
    */
   public static class_5132.class_5133 createCompanionAttributes() {
      return class_1321.method_26828().method_26868(class_5134.field_23716, 150.0).method_26868(class_5134.field_23719, 0.3).method_26868(class_5134.field_23717, 25.0).method_26868(class_5134.field_23721, 2.0);
   }

   /**
    * Returns false for every stack, whatever the item.
    */
   public boolean method_6481(class_1799 stack) {
      return false;
   }

   /**
    * Returns true for every damage source.
    */
   public boolean method_5679(class_1282 damageSource) {
      return true;
   }

   /**
    * A bow is forced into the main hand before the projectile is built from itemStack. Aim
    * uses horizontal distance only: up to 5 blocks gives inaccuracy 0.4, up to 10 gives 0.3, up to
    * 20 gives 0.2, and beyond that 0.15. The lift is 0.07 per block, so a target 20 blocks away
    * gets dy + 1.4.
    */
   public void method_7105(class_1309 target, float pullProgress) {
      class_1799 itemStack = this.method_5998(class_1268.field_5808);
      if (itemStack.method_7960() || !itemStack.method_31574(class_1802.field_8102)) {
         this.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8102));
         itemStack = this.method_5998(class_1268.field_5808);
      }

      class_1799 arrowStack = new class_1799(class_1802.field_8107);
      // A fresh arrow stack is built for each shot. No arrow is taken from the offhand or the
      // inventory.
      class_1665 projectile = class_1675.method_18813(this, arrowStack, pullProgress, itemStack);
      double dx = target.method_23317() - this.method_23317();
      // Height is measured from the arrow's spawn Y to one third of the target's height, not from
      // the companion's own position.
      double dy = target.method_23323(0.3333333333333333) - projectile.method_23318();
      double dz = target.method_23321() - this.method_23321();
      double distance = Math.sqrt(dx * dx + dz * dz);

      float inaccuracy;
      if (distance <= 5.0) {
         inaccuracy = 0.4F;
      } else if (distance <= 10.0) {
         inaccuracy = 0.3F;
      } else if (distance <= 20.0) {
         inaccuracy = 0.2F;
      } else {
         inaccuracy = 0.15F;
      }

      // Worked example: dx 6 and dz 8 give distance 10. That maps to inaccuracy 0.3 and adds a
      // lift of 0.7 to dy.
      float verticalAdjustment = (float)(distance * 0.07);
      projectile.method_7485(dx, dy + verticalAdjustment, dz, 1.6F, inaccuracy);
      // method_43057 returns a float in [0, 1), so the pitch falls between 1/1.2 ≈ 0.83 and 1/0.8
      // = 1.25.
      this.method_5783(class_3417.field_14633, 1.0F, 1.0F / (this.method_59922().method_43057() * 0.4F + 0.8F));
      // Until this call the projectile exists only in memory. Without it, no arrow appears.
      this.method_37908().method_8649(projectile);
   }

   /**
    * Uses the same bow forcing, inaccuracy bands and 0.07-per-block lift as method_7105, but with
    * a fixed pull of 1.0 and aimed at the block's center. Example: a block at x 10, z 0 and a
    * companion at x 0.5, z 0.5 give dx 9.5 and dz -0.5. The distance is about 9.51, so inaccuracy
    * is 0.3.
    */
   public void shootAtBlock(class_2338 pos) {
      class_1799 itemStack = this.method_5998(class_1268.field_5808);
      if (itemStack.method_7960() || !itemStack.method_31574(class_1802.field_8102)) {
         this.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8102));
         itemStack = this.method_5998(class_1268.field_5808);
      }

      class_1799 arrowStack = new class_1799(class_1802.field_8107);
      class_1665 projectile = class_1675.method_18813(this, arrowStack, 1.0F, itemStack);
      double targetX = pos.method_10263() + 0.5;
      double targetY = pos.method_10264() + 0.5;
      double targetZ = pos.method_10260() + 0.5;
      double dx = targetX - this.method_23317();
      double dy = targetY - projectile.method_23318();
      double dz = targetZ - this.method_23321();
      double distance = Math.sqrt(dx * dx + dz * dz);

      float inaccuracy;
      if (distance <= 5.0) {
         inaccuracy = 0.4F;
      } else if (distance <= 10.0) {
         inaccuracy = 0.3F;
      } else if (distance <= 20.0) {
         inaccuracy = 0.2F;
      } else {
         inaccuracy = 0.15F;
      }

      float verticalAdjustment = (float)(distance * 0.07);
      projectile.method_7485(dx, dy + verticalAdjustment, dz, 1.6F, inaccuracy);
      this.method_5783(class_3417.field_14633, 1.0F, 1.0F / (this.method_59922().method_43057() * 0.4F + 0.8F));
      this.method_37908().method_8649(projectile);
   }

   public void setOwner(UUID uuid) {
      // The owner UUID is stored before method_6173 is called with both flags true.
      this.method_6174(uuid);
      this.method_6173(true, true);
   }

   /**
    * Following is the inverse of method_24345. Starting practice calls method_24346(true), so a
    * practicing companion reports not following.
    */
   public boolean isFollowing() {
      return !this.method_24345();
   }

   public void setFollowing(boolean following) {
      this.method_24346(!following);
   }

   public void setTargetPractice(boolean targetPractice) {
      this.field_6011.method_12778(TARGET_PRACTICE, targetPractice);
   }

   public boolean isTargetPractice() {
      return this.field_6011.method_12789(TARGET_PRACTICE);
   }

   /**
    * Stores the reference as given. The toggle in method_5992 reads it back to remove the target
    * block.
    */
   public void setTargetPos(class_2338 pos) {
      this.targetPos = pos;
   }

   public class_2338 getTargetPos() {
      return this.targetPos;
   }

   public void setSkinVariant(String variant) {
      this.field_6011.method_12778(SKIN_VARIANT, variant);
   }

   public String getSkinVariant() {
      return this.field_6011.method_12789(SKIN_VARIANT);
   }

   public void setProfession(Profession profession) {
      this.field_6011.method_12778(PROFESSION, profession.name());
   }

   /**
    * valueOf throws IllegalArgumentException for a string that is not NONE, ENCHANTER or CHEF.
    * setProfession writes only enum names, and NBT loading goes through valueOf as well.
    */
   public Profession getProfession() {
      return Profession.valueOf(this.field_6011.method_12789(PROFESSION));
   }

   /**
    * Only a tamed companion answers, and only its owner (method_6181 and method_6171). If the
    * owner is sneaking, ENCHANTER opens the enchanting screen and CHEF opens the chef screen. The
    * client also returns SUCCESS for these, without opening anything. NONE, or no sneak, falls
    * through to the target-practice toggle. An empty hand returns SUCCESS and changes nothing.
    */
   public class_1269 method_5992(class_1657 player, class_1268 hand) {
      if (this.method_6181() && this.method_6171(player)) {
         if (player.method_5715()) {
            Profession profession = this.getProfession();
            if (profession == Profession.ENCHANTER) {
               if (!this.method_37908().field_9236) {
                  // frontPos is one block ahead in the facing direction. The enchanting block is
                  // placed only when method_45474 holds for the state there. Either way the screen
                  // context is bound to this world and frontPos.
                  class_2338 frontPos = this.method_24515().method_10079(this.method_5735(), 1);
                  if (this.method_37908().method_8320(frontPos).method_45474()) {
                     this.method_37908().method_8501(frontPos, class_2246.field_10485.method_9564());
                  }

                  player.method_17355(new class_747((syncId, playerInventory, playerEntity) ->
                     new CompanionEnchantmentScreenHandler(syncId, playerInventory, class_3914.method_17392(this.method_37908(), frontPos)),
                     class_2561.method_43471("container.enchant")));
                  // Both hands swing on the server when the screen opens. The chef branch swings
                  // only the main hand.
                  this.method_23667(class_1268.field_5808, true);
                  this.method_23667(class_1268.field_5810, true);
                  if (player instanceof class_3222) {
                     this.speak("Let me enchant that for you!");
                  }
               }

               return class_1269.field_5812;
            }
         }

         // A sneaking ENCHANTER has already returned above, so a sneaking player reaching here is
         // facing a CHEF or NONE companion.
         if (player.method_5715()) {
            Profession profession = this.getProfession();
            if (profession == Profession.CHEF) {
               if (!this.method_37908().field_9236) {
                  player.method_17355(new class_747((syncId, playerInventory, playerEntity) ->
                     new CompanionChefScreenHandler(syncId, playerInventory),
                     class_2561.method_43471("container.companion.chef")));
                  this.method_23667(class_1268.field_5808, true);
                  if (player instanceof class_3222) {
                     this.speak("Let's cook something special!");
                  }
               }

               return class_1269.field_5812;
            }
         }

         // On the client every remaining case returns SUCCESS with no change. State changes happen
         // only on the server.
         if (!this.method_37908().field_9236) {
            class_1799 heldItem = player.method_5998(hand);
            if (!heldItem.method_7960()) {
               if (heldItem.method_31574(CompanionMod.COMPANION_CRYSTAL)) {
                  // The crystal gets PASS, and neither practice nor following is changed.
                  return class_1269.field_5811;
               } else {
                  if (!this.method_24345()) {
                     this.method_24346(true);
                     // The start is 5 blocks ahead along the horizontal direction of the
                     // companion's yaw. The loop checks that height and the two above it, and
                     // keeps the first that is air over a non-air block. Example: flat ground at y
                     // 63 and a companion at y 64 settle on y 64. A one-block step ahead rejects y
                     // 64 and settles on y 65.
                     class_2338 targetPos = this.method_24515().method_10079(class_2350.method_10150(this.method_36454()), 5);

                     for(int i = 0; i < 3; ++i) {
                        class_2338 checkPos = targetPos.method_10086(i);
                        class_2338 belowPos = checkPos.method_10074();
                        if (this.method_37908().method_8320(checkPos).method_26215() && !this.method_37908().method_8320(belowPos).method_26215()) {
                           targetPos = checkPos;
                           break;
                        }
                     }

                     // If none of the three heights qualifies, targetPos keeps the start position
                     // and the block is placed there.
                     this.method_37908().method_8501(targetPos, class_2246.field_22422.method_9564());
                     this.setTargetPos(targetPos);
                     this.setTargetPractice(true);
                     if (player instanceof class_3222 serverPlayer) {
                        ServerPlayNetworking.send(serverPlayer, new CompanionNetworking.SpeechPayload("Companion is practicing"));
                     }
                  } else {
                     // Stopping practice clears both the sit state and the synced flag before the
                     // recorded block is looked up.
                     this.method_24346(false);
                     this.setTargetPractice(false);
                     class_2338 targetPos = this.getTargetPos();
                     // The block is removed only if it is still a target block, so anything
                     // placed there since is left alone.
                     if (targetPos != null && this.method_37908().method_8320(targetPos).method_27852(class_2246.field_22422)) {
                        this.method_37908().method_8501(targetPos, class_2246.field_10124.method_9564());
                     }

                     // Cleared after the removal check, so a second toggle has no stale position
                     // to act on.
                     this.setTargetPos(null);
                     if (player instanceof class_3222 serverPlayer) {
                        ServerPlayNetworking.send(serverPlayer, new CompanionNetworking.SpeechPayload("Companion is now following"));
                     }
                  }

                  return class_1269.field_5812;
               }
            } else {
               return class_1269.field_5812;
            }
         } else {
            return class_1269.field_5812;
         }
      } else {
         return class_1269.field_5811;
      }
   }

   /**
    * Returns the live inventory rather than a copy, so callers change what gets saved.
    */
   public class_1277 method_35199() {
      return this.inventory;
   }

   /**
    * Returns null for every world and partner entity.
    */
   public class_1296 method_5613(class_3218 world, class_1296 entity) {
      return null;
   }

   public void method_5652(class_2487 nbt) {
      super.method_5652(nbt);
      nbt.method_10556("TargetPractice", this.isTargetPractice());
      if (this.targetPos != null) {
         // The position is packed into one long with method_10063 and unpacked by
         // class_2338.method_10092 in method_5749. With no position the key is left out.
         nbt.method_10544("TargetPos", this.targetPos.method_10063());
      }

      nbt.method_10582("SkinVariant", this.getSkinVariant());
      nbt.method_10582("Profession", this.getProfession().name());
      // The inventory is serialized with the registry lookup from method_56673. The tracker is
      // refreshed on each save, in addition to the 100-tick refresh.
      nbt.method_10566("Inventory", this.inventory.method_7660(this.method_56673()));
      if (!this.method_37908().field_9236 && this.method_6139() != null && this.method_37908() instanceof class_3218 serverWorld) {
         CompanionTracker.get(serverWorld).track(this.method_6139(), this.method_5667(), this.method_37908().method_27983(), this.method_24515());
      }

   }

   public void method_5749(class_2487 nbt) {
      super.method_5749(nbt);
      // Each key is optional. A missing key leaves the value set in the constructor or in
      // method_5693.
      if (nbt.method_10545("TargetPractice")) {
         this.setTargetPractice(nbt.method_10577("TargetPractice"));
      }

      if (nbt.method_10545("TargetPos")) {
         this.targetPos = class_2338.method_10092(nbt.method_10537("TargetPos"));
      }

      if (nbt.method_10545("SkinVariant")) {
         this.setSkinVariant(nbt.method_10558("SkinVariant"));
      }

      if (nbt.method_10545("Profession")) {
         this.setProfession(Profession.valueOf(nbt.method_10558("Profession")));
      }

      if (nbt.method_10545("Inventory")) {
         // Reads the list with element type 10, the NBT compound tag, which is the form the
         // inventory is written in.
         this.inventory.method_7659(nbt.method_10554("Inventory", 10), this.method_56673());
      }

   }

   public void method_6078(class_1282 damageSource) {
      super.method_6078(damageSource);
      if (!this.method_37908().field_9236 && this.method_6139() != null && this.method_37908() instanceof class_3218 serverWorld) {
         // Untracking is keyed by owner UUID alone and happens only on a server world with an
         // owner set.
         CompanionTracker.get(serverWorld).untrack(this.method_6139());
      }

   }

   public class_1924 method_48926() {
      // Returns the same world as method_37908, typed as class_1924.
      return super.method_37908();
   }

   static {
      // Registered against CompanionEntity.class in a static block, so the keys exist before
      // method_5693 gives them defaults for any instance. The two string keys share one
      // serializer.
      TARGET_PRACTICE = class_2945.method_12791(CompanionEntity.class, class_2943.field_13323);
      SKIN_VARIANT = class_2945.method_12791(CompanionEntity.class, class_2943.field_13326);
      PROFESSION = class_2945.method_12791(CompanionEntity.class, class_2943.field_13326);
   }

   /**
    * Constant names are stored in NBT and the synced data as strings. Renaming a constant makes
    * older saved names fail in valueOf.
    */
   public enum Profession {
      NONE,
      ENCHANTER,
      CHEF
   }
}
