package net.minecraft;

/** Stand-in for Minecraft's Blocks: air, the ground and the blocks the mod places. */
public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248(false, true, null, null);
    public static final class_2248 STONE = new class_2248(true, false, null, null);
    public static final class_2248 field_10485 = new class_2248(false, false, () -> class_1802.field_8657, null);
    public static final class_2248 field_17350 = new class_2248(false, false, () -> class_1802.field_17346, class_3924::new);
    public static final class_2248 field_22422 = new class_2248(true, false, null, null);

    private class_2246() {
    }
}
