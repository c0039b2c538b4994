package companion.entity.ai;

import companion.entity.CompanionEntity;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_1657;

public class FollowPlayerGoal extends class_1352 {
	private final CompanionEntity companion;
	private final double speed;
	private final float minDistance;
	private final float maxDistance;
	private class_1657 owner;

	public FollowPlayerGoal(CompanionEntity companion, double speed, float minDistance, float maxDistance) {
		this.companion = companion;
		this.speed = speed;
		this.minDistance = minDistance;
		this.maxDistance = maxDistance;
		this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
	}

	/**
	 * Starts following only when the squared distance exceeds minDistance squared. For example,
	 * minDistance 4 gives a threshold of 16. maxDistance is not used by this goal.
	 */
	public boolean method_6264() {
		// Only follow if companion is in follow mode
		if (!this.companion.isFollowing()) {
			return false;
		}

		// Check if there's an owner
		if (this.companion.method_6139() == null) {
			return false;
		}

		// Get the owner player
		this.owner = this.companion.method_37908().method_18470(this.companion.method_6139());

		// No owner or owner is a spectator
		if (this.owner == null || this.owner.method_7325()) {
			// The owner is fetched again on every start check, so the field only lives for one
			// run.
			return false;
		}

		// Check distance to owner
		double distanceSq = this.companion.method_5858(this.owner);

		// Start following if too far away
		return distanceSq > this.minDistance * this.minDistance;
	}

	public boolean method_6266() {
		// Only continue if companion is in follow mode
		if (!this.companion.isFollowing()) {
			return false;
		}

		// Stop if no owner or owner is a spectator
		if (this.owner == null || this.owner.method_7325()) {
			return false;
		}

		// Continue if too far away
		return !(this.companion.method_5858(this.owner) <= this.minDistance * this.minDistance);
	}

	public void method_6269() {
		// Start pathfinding to owner
		this.companion.method_5942().method_6335(this.owner, this.speed);
	}

	public void method_6270() {
		// Cleared so method_6268 never acts on a player from an earlier run. Navigation is stopped
		// so the last path is dropped.
		this.owner = null;
		this.companion.method_5942().method_6340();
	}

	public void method_6268() {
		// Look at owner
		this.companion.method_5988().method_6226(this.owner, 10.0F, this.companion.method_5978());

		// Update pathfinding every few ticks
		if (this.companion.field_6012 % 10 == 0) {
			this.companion.method_5942().method_6335(this.owner, this.speed);
		}

		// Teleport if too far away
		double distanceSq = this.companion.method_5858(this.owner);
		if (distanceSq > 144.0D) { // 12 blocks squared
			this.companion.method_5808(this.owner.method_23317(), this.owner.method_23318(),
				this.owner.method_23321(), this.companion.method_36454(), this.companion.method_36455());
			// After the teleport the old path is stopped. The next path comes at the next multiple
			// of 10.
			this.companion.method_5942().method_6340();
		}
	}
}
