package net.minecraft;

/** Stand-in for Minecraft's Enchantment: only its maximum level matters here. */
public final class class_1887 {
    private final int maxLevel;

    public class_1887(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public int getMaxLevel() { return maxLevel; }
}
