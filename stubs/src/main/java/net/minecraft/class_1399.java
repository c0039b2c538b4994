package net.minecraft;

import java.util.EnumSet;

/** Stand-in for Minecraft's RevengeGoal: targets whoever last hurt the mob. */
public class class_1399 extends class_1405 {
    private int lastAttackedTime;

    /**
     * noRevengeTypes is ignored; Minecraft's RevengeGoal never retaliates against those types.
     */
    public class_1399(class_1314 mob, Class<?>... noRevengeTypes) {
        super(mob, true);
        method_6265(EnumSet.of(class_1352.class_4134.field_18408));
    }

    @Override
    public boolean method_6264() {
        return mob.method_6117() != lastAttackedTime && method_6328(mob.method_6065(), class_4051.field_18092);
    }

    @Override
    public void method_6269() {
        mob.method_5980(mob.method_6065());
        lastAttackedTime = mob.method_6117();
    }
}
