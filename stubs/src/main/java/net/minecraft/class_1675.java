package net.minecraft;

/** Stand-in for Minecraft's ProjectileUtil: makes the arrow a bow shoots. */
public final class class_1675 {
    private class_1675() {
    }

    public static class_1665 method_18813(class_1309 entity, class_1799 arrowStack, float damageModifier, class_1799 bow) {
        class_1667 arrow = class_1299.ARROW.create(entity.method_37908());
        arrow.method_23327(entity.method_23317(), entity.getEyeY() - 0.1, entity.method_23321());
        arrow.setOwner(entity);
        return arrow;
    }
}
