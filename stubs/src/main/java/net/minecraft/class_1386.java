package net.minecraft;

/** Stand-in for Minecraft's SitGoal: a plain goal that never starts here. */
public class class_1386 extends class_1352 {
    public class_1386(class_1321 tameable) {
    }

    @Override
    public boolean method_6264() {
        return false;
    }
}
