package companion.entity.ai;

import companion.entity.CompanionEntity;

import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1352;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Walks to nearby listed food and drops and puts them in the inventory. It only takes items with
 * no resolved thrower, or items thrown by this companion or its owner.
 */
public class CompanionPickupFoodGoal extends class_1352 {
	private final CompanionEntity companion;

	public CompanionPickupFoodGoal(CompanionEntity companion) {
		this.companion = companion;
		this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
	}

	@Override
	public boolean method_6264() {
		// Don't do this if sitting or attacking
		if (this.companion.method_24345() || this.companion.method_6510()) {
			return false;
		}

		// Don't do this if having a target
		if (this.companion.method_5968() != null) {
			return false;
		}

		// Don't do this if too far from the owner
		if (this.companion.method_35057() != null) {
			// 100.0 is squared, so the owner must be within 10 blocks.
			double distanceFromOwner = this.companion.method_5858(this.companion.method_35057());
			if (distanceFromOwner > 100.0) {
				return false;
			}
		}

		// Check if there are any wanted items nearby
		List<class_1542> items = this.companion.method_37908().method_8390(class_1542.class,
			this.companion.method_5829().method_1009(10.0, 2.0, 10.0),
			item -> isWantedItem(item.method_6983()) && canPickUpItem(item));

		// The search box is the bounding box grown by 10 horizontally and 2 vertically, with the
		// same filter as method_6268.
		return !items.isEmpty();
	}

	@Override
	public boolean method_6266() {
		// Continue only while the start conditions still hold: a wanted item in reach, not
		// sitting, no target, owner within 10 blocks.
		return this.method_6264();
	}

	@Override
	public void method_6268() {
		// The list is queried again every tick, and whichever entry the query returns first is
		// chased.
		List<class_1542> items = this.companion.method_37908().method_8390(class_1542.class,
			this.companion.method_5829().method_1009(10.0, 2.0, 10.0),
			item -> isWantedItem(item.method_6983()) && canPickUpItem(item));

		if (items.isEmpty()) {
			return;
		}

		// Take the first item found
		class_1542 targetItem = items.get(0);

		// Move towards it
		this.companion.method_5942().method_6335(targetItem, 1.2);

		// Check if close enough to pick up
		if (this.companion.method_5858(targetItem) < 4.0) {
			// Squared distance under 4.0 means within 2 blocks.
			class_1799 stack = targetItem.method_6983();

			// Try to add to inventory
			class_1799 remainder = this.companion.method_35199().method_5491(stack);

			// If the whole stack fit, the entity is removed. Otherwise the entity keeps only the
			// part that did not fit, so nothing is duplicated.
			if (remainder.method_7960()) {
				targetItem.method_31472();
				this.companion.method_37908().method_43128(null, this.companion.method_23317(),
					this.companion.method_23318(), this.companion.method_23321(),
					class_3417.field_15197, class_3419.field_15254, 0.2F,
					((this.companion.method_59922().method_43057() - this.companion.method_59922().method_43057()) * 0.7F + 1.0F) * 2.0F);
			} else {
				// Couldn't fit all items in inventory
				targetItem.method_6979(remainder);
			}
		}
	}

	private boolean canPickUpItem(class_1542 itemEntity) {
		class_1297 throwerEntity = itemEntity.method_24921();
		UUID thrower = throwerEntity != null ? throwerEntity.method_5667() : null;

		// If no thrower, it's a natural drop - can pick up
		if (thrower == null) {
			// A null thrower entity, for any reason, allows pickup.
			return true;
		}

		UUID companionUuid = this.companion.method_5667();
		UUID ownerUuid = this.companion.method_6139();

		// Only pick up thrown items if thrown by this companion or the owner
		return thrower.equals(companionUuid) ||
			ownerUuid != null && thrower.equals(ownerUuid);
	}

	private boolean isWantedItem(class_1799 stack) {
		return isFood(stack) || isMobDrop(stack);
	}

	private boolean isFood(class_1799 stack) {
		return stack.method_31574(class_1802.field_8046) ||
			stack.method_31574(class_1802.field_8389) ||
			stack.method_31574(class_1802.field_8726) ||
			stack.method_31574(class_1802.field_8748) ||
			stack.method_31574(class_1802.field_8504) ||
			stack.method_31574(class_1802.field_8176) ||
			stack.method_31574(class_1802.field_8261) ||
			stack.method_31574(class_1802.field_8544) ||
			stack.method_31574(class_1802.field_8347) ||
			stack.method_31574(class_1802.field_8752);
	}

	/**
	 * Includes the campfire item, which tickBreakingCampfire drops when the inventory is full.
	 */
	private boolean isMobDrop(class_1799 stack) {
		return stack.method_31574(class_1802.field_8745) ||
			stack.method_31574(class_1802.field_19044) ||
			stack.method_31574(class_1802.field_8153) ||
			stack.method_31574(class_1802.field_8606) ||
			stack.method_31574(class_1802.field_8107) ||
			stack.method_31574(class_1802.field_8511) ||
			stack.method_31574(class_1802.field_8054) ||
			stack.method_31574(class_1802.field_8276) ||
			stack.method_31574(class_1802.field_8680) ||
			stack.method_31574(class_1802.field_8634) ||
			stack.method_31574(class_1802.field_17346);      // CAMPFIRE
	}
}
