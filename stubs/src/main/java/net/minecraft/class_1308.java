package net.minecraft;

/** Stand-in for Minecraft's MobEntity: goal and target selectors, navigation, look control and a target. */
public abstract class class_1308 extends class_1309 {
    public final class_1355 field_6201 = new class_1355();
    public final class_1355 field_6185 = new class_1355();
    private final class_1408 navigation = new class_1408(this);
    private final class_1333 lookControl = new class_1333();
    private class_1309 target;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        if (world != null && !world.field_9236) {
            method_5959();
        }
    }

    public static class_5132.class_5133 method_26828() {
        return new class_5132.class_5133().method_26868(class_5134.field_23716, 20.0).method_26868(class_5134.field_23717, 16.0);
    }

    protected void method_5959() {
    }

    protected void method_5958() {
    }

    /** Server tick: the target selector, the goal selector, navigation, then mobTick. */
    @Override
    public void tick() {
        super.tick();
        if (!method_37908().field_9236) {
            field_6185.tick();
            field_6201.tick();
            navigation.tick();
            method_5958();
        }
    }

    @Override
    public class_1269 interact(class_1657 player, class_1268 hand) {
        return method_5992(player, hand);
    }

    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    public class_1408 method_5942() { return navigation; }
    public class_1333 method_5988() { return lookControl; }
    public int method_5978() { return 40; }
    public void method_5980(class_1309 target) { this.target = target; }
    public class_1309 method_5968() { return target; }
    /** Only a melee attack sets this in the game, and no melee attack runs here. */
    public boolean method_6510() { return false; }
}
