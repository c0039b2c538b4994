package net.minecraft;

/** Stand-in for Minecraft's Inventory: numbered stack slots. */
public interface class_1263 {
    int method_5439();

    class_1799 method_5438(int slot);

    class_1799 method_5434(int slot, int amount);

    void method_5447(int slot, class_1799 stack);

    default class_1799 removeStack(int slot) {
        class_1799 stack = method_5438(slot);
        method_5447(slot, class_1799.field_8037);
        return stack;
    }

    default void method_5431() {
    }

    /**
     * Always true here; in Minecraft this method is abstract, so each inventory decides.
     */
    default boolean method_5443(class_1657 player) {
        return true;
    }

    default void method_5435(class_1657 player) {
    }

    default void method_5432(class_1657 player) {
    }
}
