package net.minecraft;

/** Stand-in for Minecraft's LookControl: records where the mob was told to look. */
public class class_1333 {
    private class_243 lookTarget;

    public void method_6226(class_1297 entity, float maxYawChange, float maxPitchChange) {
        lookTarget = new class_243(entity.method_23317(), entity.getEyeY(), entity.method_23321());
    }

    public void method_20248(double x, double y, double z) { lookTarget = new class_243(x, y, z); }
    public class_243 getLookTarget() { return lookTarget; }
}
