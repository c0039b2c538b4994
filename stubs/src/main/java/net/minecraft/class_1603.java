package net.minecraft;

/** Stand-in for Minecraft's RangedAttackMob. */
public interface class_1603 {
    void method_7105(class_1309 target, float pullProgress);
}
