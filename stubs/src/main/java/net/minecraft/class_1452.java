package net.minecraft;

/** Stand-in for Minecraft's PigEntity: an animal the companion hunts. */
public class class_1452 extends class_1429 {
    public class_1452(class_1299<? extends class_1452> type, class_1937 world) {
        super(type, world);
    }
}
