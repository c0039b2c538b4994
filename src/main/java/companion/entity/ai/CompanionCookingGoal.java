package companion.entity.ai;

import companion.entity.CompanionEntity;
import companion.util.CampfireOwnerAccessor;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.class_1277;
import net.minecraft.class_1352;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3924;

/**
 * State machine: place or reuse a campfire, cook raw food on it, collect the cooked items, then
 * remove the campfire only if this companion placed it. The goal ends as soon as state returns to
 * IDLE.
 */
public class CompanionCookingGoal extends class_1352 {
	private final CompanionEntity companion;
	private class_2338 campfirePos;
	private int cookingTimer;
	private State state = State.IDLE;
	private boolean placedCampfire;
	private boolean placedWithoutItem;

	private enum State {
		IDLE,
		PLACING_CAMPFIRE,
		WAITING_FOR_COOKING,
		COLLECTING_FOOD,
		BREAKING_CAMPFIRE
	}

	public CompanionCookingGoal(CompanionEntity companion) {
		this.companion = companion;
		this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
	}

	/**
	 * 100.0 is a squared distance, so the owner must be within 10 blocks. The final roll passes 1
	 * time in 100 checks.
	 */
	@Override
	public boolean method_6264() {
		// Don't do this if too far from the owner
		if (companion.method_35057() != null) {
			double distanceFromOwner = companion.method_5858(companion.method_35057());
			if (distanceFromOwner > 100.0) {
				return false;
			}
		}

		// Don't do this if attacking or having a target
		if (companion.method_6510() || companion.method_5968() != null) {
			return false;
		}

		// Only start if we have raw food
		if (!hasRawFood()) {
			return false;
		}

		// Rare chance to start cooking
		return companion.method_59922().method_43048(100) == 0;
	}

	@Override
	public boolean method_6266() {
		// Check distance from the owner - stop if too far
		if (companion.method_35057() != null) {
			double distanceFromOwner = companion.method_5858(companion.method_35057());
			if (distanceFromOwner > 100.0) {
				return false;
			}
		}

		// Any tick handler that sets IDLE stops the goal on the next continue check.
		return state != State.IDLE;
	}

	@Override
	public void method_6269() {
		// Every per-run field is reset, so a position or placed flag left from an earlier run is
		// never reused.
		this.state = State.PLACING_CAMPFIRE;
		this.campfirePos = null;
		this.cookingTimer = 0;
		this.placedCampfire = false;
		this.placedWithoutItem = false;
		this.companion.speak("I'm starting to cook, please wait!");
	}

	/**
	 * Removes the block only if it is still a campfire and this companion placed it, dropping it
	 * unless it was placed without an item. tickBreakingCampfire passes false instead and puts the
	 * campfire item back into the inventory itself.
	 */
	@Override
	public void method_6270() {
		// Only break the campfire if it was placed by this companion
		if (this.campfirePos != null && this.placedCampfire
			&& this.companion.method_37908().method_8320(this.campfirePos).method_26204() == class_2246.field_17350) {
			this.companion.method_37908().method_22352(this.campfirePos, !this.placedWithoutItem);
		}
		this.state = State.IDLE;
		this.campfirePos = null;
		this.placedCampfire = false;
	}

	@Override
	public void method_6268() {
		switch (this.state) {
			case PLACING_CAMPFIRE -> tickPlacingCampfire();
			case WAITING_FOR_COOKING -> tickWaitingForCooking();
			case COLLECTING_FOOD -> tickCollectingFood();
			case BREAKING_CAMPFIRE -> tickBreakingCampfire();
		}
	}

	private void tickPlacingCampfire() {
		// First, check for existing campfire nearby
		if (this.campfirePos == null) {
			class_2338 existingCampfire = findNearbyCampfire();
			if (existingCampfire != null) {
				this.campfirePos = existingCampfire;
				// The search finds only campfires tagged with this companion's UUID, that is,
				// campfires it placed, so this one is taken down when done.
				this.placedCampfire = true;
			} else {
				// Find a good position for campfire
				class_2338 pos = this.companion.method_24515().method_10079(this.companion.method_5735(), 2);

				// Check if we can place a campfire there
				if (this.companion.method_37908().method_8320(pos).method_45474()
					&& this.companion.method_37908().method_8320(pos.method_10074())
					.method_26212(this.companion.method_37908(), pos.method_10074())) {
					// The spot two blocks ahead in the facing direction is used only when both
					// block checks pass. Otherwise the companion's own block is tried. If neither
					// fits, campfirePos stays null and the search repeats next tick.
					this.campfirePos = pos;
				} else {
					// Just place it at its own position
					if (this.companion.method_37908().method_8320(this.companion.method_24515()).method_45474()) {
						this.campfirePos = this.companion.method_24515();
					}
				}
			}
		}

		// Move to campfire position
		if (this.campfirePos != null) {
			// Squared distance under 4.0 means within 2 blocks of the block center. Until then the
			// companion just keeps pathing.
			this.companion.method_5942().method_6337(this.campfirePos.method_10263(),
				this.campfirePos.method_10264(), this.campfirePos.method_10260(), 1.0);

			// Check if close enough to place campfire
			if (this.companion.method_5649(this.campfirePos.method_10263() + 0.5,
				this.campfirePos.method_10264() + 0.5, this.campfirePos.method_10260() + 0.5) < 4.0) {

				// Check if we're using an existing campfire or need to place one
				if (this.companion.method_37908().method_8320(this.campfirePos).method_26204() == class_2246.field_17350) {
					// Using existing campfire, proceed to cooking
					this.state = State.WAITING_FOR_COOKING;
					placeFoodOnCampfire();
				} else {
					// Need to place a new campfire
					this.companion.method_37908().method_8501(this.campfirePos, class_2246.field_17350.method_9564());
					// A campfire item from the inventory is used up; one placed without an item
					// gives nothing back when it is taken down.
					class_1277 inventory = this.companion.method_35199();
					this.placedWithoutItem = true;
					for (int i = 0; i < inventory.method_5439() && this.placedWithoutItem; i++) {
						if (inventory.method_5438(i).method_31574(class_1802.field_17346)) {
							inventory.method_5434(i, 1);
							this.placedWithoutItem = false;
						}
					}
					// Tagging must follow the placement, because the owner UUID is stored on the
					// block entity the new block creates.
					tagCampfireWithOwner(this.campfirePos);
					this.placedCampfire = true;
					this.state = State.WAITING_FOR_COOKING;
					placeFoodOnCampfire();
				}
			}
		}
	}

	private void placeFoodOnCampfire() {
		class_1277 inventory = this.companion.method_35199();
		class_1937 world = this.companion.method_37908();

		if (this.campfirePos == null) return;
		// Without a campfire block entity nothing is placed and cookingTimer is left unchanged.
		if (!(world.method_8321(this.campfirePos) instanceof class_3924 campfire)) return;

		// Place up to 4 food items on the campfire
		int itemsAdded = 0;
		// Takes at most one item from each matching slot, up to 4 in total. For example, a single
		// slot of 5 raw items adds only 1 per call.
		for (int i = 0; i < inventory.method_5439() && itemsAdded < 4; i++) {
			class_1799 stack = inventory.method_5438(i);
			if (isRawFood(stack)) {
				// Split the stack to place one item
				class_1799 toCook = stack.method_7971(1);
				// Try to place the item
				if (campfire.method_17503(this.companion, toCook, 600)) {
					itemsAdded++;
				} else {
					// Couldn't place, return to inventory
					stack.method_7933(1);
				}
			}
		}

		if (itemsAdded > 0) {
			this.cookingTimer = 600; // 30 seconds of cooking time
		}
	}

	private void tickWaitingForCooking() {
		if (this.campfirePos == null) {
			this.state = State.IDLE;
			return;
		}

		// Look at campfire
		this.companion.method_5988().method_20248(this.campfirePos.method_10263() + 0.5,
			this.campfirePos.method_10264(), this.campfirePos.method_10260() + 0.5);

		// Check if the campfire is still there
		if (this.companion.method_37908().method_8321(this.campfirePos) instanceof class_3924 campfire) {
			// Check if there's anything cooking
			boolean isCooking = false;
			for (class_1799 stack : campfire.method_17505()) {
				if (!stack.method_7960()) {
					isCooking = true;
					break;
				}
			}

			// All slots empty means everything has finished cooking.
			if (!isCooking) {
				// Cooking done
				if (hasRawFood()) {
					// Still have food to cook, add more right away
					placeFoodOnCampfire();
					// Check if we actually added food successfully
					boolean nowCooking = false;
					// placeFoodOnCampfire can add nothing, so this re-check keeps the state from
					// staying WAITING with an empty campfire.
					for (class_1799 stack : campfire.method_17505()) {
						if (!stack.method_7960()) {
							nowCooking = true;
							break;
						}
					}

					if (nowCooking) {
						// Stay in cooking state
						this.state = State.WAITING_FOR_COOKING;
						return;
					} else {
						// Failed to add more food, go collect what's done
						this.state = State.COLLECTING_FOOD;
						return;
					}
				} else {
					// No more food to cook, collect items
					this.state = State.COLLECTING_FOOD;
				}
			}
		} else {
			// A missing block entity ends the goal. campfirePos is cleared only in method_6270.
			this.state = State.IDLE;
		}
	}

	private void tickCollectingFood() {
		// Move to campfire
		this.companion.method_5942().method_6337(this.campfirePos.method_10263(),
			this.campfirePos.method_10264(), this.campfirePos.method_10260(), 1.0);

		// Squared 25.0 means within 5 blocks. The pickup box reaches 5 blocks around the campfire
		// block.
		if (this.companion.method_5649(this.campfirePos.method_10263() + 0.5,
			this.campfirePos.method_10264() + 0.5, this.campfirePos.method_10260() + 0.5) < 25.0) {

			// Try to pick up dropped cooked food items
			this.companion.method_37908().method_8390(class_1542.class,
				new class_238(this.campfirePos).method_1014(5.0),
				itemEntity -> {
					class_1799 stack = itemEntity.method_6983();
					return stack.method_31574(class_1802.field_8176) ||
						stack.method_31574(class_1802.field_8261) ||
						stack.method_31574(class_1802.field_8544) ||
						stack.method_31574(class_1802.field_8347) ||
						stack.method_31574(class_1802.field_8752);
				}).forEach(itemEntity -> {
				// As in the pickup goal, the entity is removed only when all of it fit; otherwise it
				// keeps the part that did not fit.
				class_1799 remainder = this.companion.method_35199().method_5491(itemEntity.method_6983());
				if (!remainder.method_7960()) {
					itemEntity.method_6979(remainder);
					return;
				}
				itemEntity.method_31472();
				this.companion.method_37908().method_43128(null, this.companion.method_23317(),
					this.companion.method_23318(), this.companion.method_23321(),
					class_3417.field_15197, class_3419.field_15254, 0.2F,
					((this.companion.method_59922().method_43057() - this.companion.method_59922().method_43057()) * 0.7F + 1.0F) * 2.0F);
			});

			// Check if there's more raw food to cook
			if (hasRawFood()) {
				// Place more raw food on the existing campfire
				placeFoodOnCampfire();
				// Waiting is entered even if nothing was added. An empty campfire then sends it
				// straight back to COLLECTING_FOOD.
				this.state = State.WAITING_FOR_COOKING;
			} else {
				// No more food to cook, remove the campfire
				this.state = State.BREAKING_CAMPFIRE;
			}
		}
	}

	private void tickBreakingCampfire() {
		// If we have food, don't break the campfire - go back to cooking instead
		if (this.campfirePos != null) {
			// Raw food can arrive between collecting and breaking. In that case cooking resumes
			// and the campfire stays.
			if (!hasRawFood()) {
				// Only break the campfire if we placed it
				class_1937 world = this.companion.method_37908();
				// A campfire not placed by this companion is left in the world, and only the
				// position is forgotten.
				if (world.method_8320(this.campfirePos).method_26204() == class_2246.field_17350 && this.placedCampfire) {
					// Break the campfire block and return it to inventory
					world.method_22352(this.campfirePos, false);

					// Add campfire back to inventory, unless it was placed without one
					class_1799 campfireItem = this.placedWithoutItem ? class_1799.field_8037 : new class_1799(class_1802.field_17346);
					// Whatever does not fit is dropped as an item entity at the companion.
					class_1799 remainder = this.companion.method_35199().method_5491(campfireItem);

					// If inventory is full, drop it
					if (!remainder.method_7960()) {
						class_1542 drop = new class_1542(world,
							this.companion.method_23317(),
							this.companion.method_23318(),
							this.companion.method_23321(),
							remainder);
						world.method_8649(drop);
					}
				}

				// Finished with campfire
				this.state = State.IDLE;
				this.campfirePos = null;
				this.placedCampfire = false;
			} else {
				// Go back to cooking if we still have food
				this.state = State.WAITING_FOR_COOKING;
			}
		}
	}

	private boolean hasRawFood() {
		class_1277 inventory = this.companion.method_35199();
		for (int i = 0; i < inventory.method_5439(); i++) {
			if (isRawFood(inventory.method_5438(i))) {
				return true;
			}
		}
		return false;
	}

	private class_2338 findNearbyCampfire() {
		class_2338 companionPos = this.companion.method_24515();
		int searchRadius = 20;

		// Scans 41 × 11 × 41 = 18,491 positions each time and returns the first owned campfire in
		// x, then y, then z order.
		for (int x = -searchRadius; x <= searchRadius; x++) {
			for (int y = -5; y <= 5; y++) {
				for (int z = -searchRadius; z <= searchRadius; z++) {
					class_2338 checkPos = companionPos.method_10069(x, y, z);

					if (this.companion.method_37908().method_8320(checkPos).method_26204() == class_2246.field_17350) {
						// Check if this campfire is owned by this companion
						if (isCampfireOwnedByCompanion(checkPos)) {
							return checkPos;
						}
					}
				}
			}
		}

		return null;
	}

	private void tagCampfireWithOwner(class_2338 pos) {
		if (this.companion.method_37908().method_8321(pos) instanceof class_3924 campfire) {
			((CampfireOwnerAccessor)campfire).setCompanionOwner(this.companion.method_5667());
		}
	}

	private boolean isCampfireOwnedByCompanion(class_2338 pos) {
		if (this.companion.method_37908().method_8321(pos) instanceof class_3924 campfire) {
			UUID owner = ((CampfireOwnerAccessor)campfire).getCompanionOwner();
			return owner != null && owner.equals(this.companion.method_5667());
		}
		// A campfire block with no campfire block entity counts as owned.
		return true; // No campfire block entity at this position
	}

	private boolean isRawFood(class_1799 stack) {
		return stack.method_31574(class_1802.field_8046) ||
			stack.method_31574(class_1802.field_8389) ||
			stack.method_31574(class_1802.field_8726) ||
			stack.method_31574(class_1802.field_8748) ||
			stack.method_31574(class_1802.field_8504);
	}
}
