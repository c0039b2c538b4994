package net.minecraft;

/** Stand-in for Minecraft's LookControl: nothing here turns a head, so looking changes nothing. */
public class class_1333 {
    public void method_6226(class_1297 entity, float maxYawChange, float maxPitchChange) {
    }

    public void method_20248(double x, double y, double z) {
    }
}
