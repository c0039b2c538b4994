package net.minecraft;

/** Stand-in for Minecraft's EnchantmentLevelEntry: an enchantment and its level. */
public class class_1889 {
    public final class_6880<class_1887> field_9093;
    public final int field_9094;

    public class_1889(class_6880<class_1887> enchantment, int level) {
        this.field_9093 = enchantment;
        this.field_9094 = level;
    }
}
