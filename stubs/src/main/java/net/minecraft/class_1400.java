package net.minecraft;

import java.util.Comparator;
import java.util.EnumSet;

/** Stand-in for Minecraft's ActiveTargetGoal: with no target, targets the nearest entity of its class in follow range. */
public class class_1400<T extends class_1309> extends class_1405 {
    private final Class<T> targetClass;
    private class_1309 found;

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) {
        super(mob, checkVisibility);
        this.targetClass = targetClass;
        method_6265(EnumSet.of(class_1352.class_4134.field_18408));
    }

    @Override
    public boolean method_6264() {
        // Minecraft's version skips this check and by default searches only on a random one tick
        // in ten.
        if (mob.method_5968() != null) {
            return false;
        }
        double range = mob.getAttributeValue(class_5134.field_23717);
        found = mob.method_37908().method_8390(targetClass, mob.method_5829().method_1014(range), e -> method_6328(e, class_4051.field_18092)
                        && mob.method_5858(e) <= range * range)
                .stream().min(Comparator.comparingDouble(mob::method_5858)).orElse(null);
        return found != null;
    }

    @Override
    public void method_6269() {
        mob.method_5980(found);
    }
}
