package net.minecraft;

/** Stand-in for Minecraft's TrackTargetGoal: keeps the mob's living target; canTrack accepts a living other entity. */
public abstract class class_1405 extends class_1352 {
    protected final class_1308 mob;

    public class_1405(class_1308 mob, boolean checkVisibility) {
        this.mob = mob;
    }

    protected boolean method_6328(class_1309 target, class_4051 predicate) {
        return target != null && target != mob && target.isAlive();
    }

    @Override
    public boolean method_6266() {
        class_1309 target = mob.method_5968();
        return target != null && target.isAlive();
    }

    @Override
    public void method_6270() {
        mob.method_5980(null);
    }
}
