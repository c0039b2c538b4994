package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's SimpleInventory: slots whose every change notifies its listeners. */
public class class_1277 implements class_1263 {
    private final class_2371<class_1799> stacks;
    private final List<class_1265> listeners = new ArrayList<>();

    public class_1277(int size) {
        this.stacks = class_2371.method_10213(size, class_1799.field_8037);
    }

    public class_1277(class_1799... items) {
        this(items.length);
        for (int i = 0; i < items.length; i++) {
            stacks.set(i, items[i]);
        }
    }

    public void method_5489(class_1265 listener) { listeners.add(listener); }

    @Override public int method_5439() { return stacks.size(); }
    @Override public class_1799 method_5438(int slot) { return stacks.get(slot); }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        // Stores the stack as given; Minecraft's SimpleInventory also caps its count to the slot's
        // maximum.
        stacks.set(slot, stack);
        method_5431();
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 taken = stacks.get(slot).method_7971(amount);
        if (!taken.method_7960()) {
            method_5431();
        }
        return taken;
    }

    @Override
    public void method_5431() {
        for (class_1265 listener : new ArrayList<>(listeners)) {
            listener.onInventoryChanged(this);
        }
    }

    /** Merges into matching stacks, then fills empty slots; returns what did not fit. */
    public class_1799 method_5491(class_1799 stack) {
        class_1799 rest = stack.method_7972();
        for (int i = 0; i < stacks.size() && !rest.method_7960(); i++) {
            class_1799 held = stacks.get(i);
            if (!held.method_7960() && class_1799.canCombine(held, rest)) {
                int moved = Math.min(rest.method_7947(), held.getMaxCount() - held.method_7947());
                held.method_7933(moved);
                rest.decrement(moved);
            }
        }
        for (int i = 0; i < stacks.size() && !rest.method_7960(); i++) {
            if (stacks.get(i).method_7960()) {
                stacks.set(i, rest.method_7971(rest.getMaxCount()));
            }
        }
        if (rest.method_7947() != stack.method_7947()) {
            method_5431();
        }
        return rest.method_7960() ? class_1799.field_8037 : rest;
    }

    /**
     * registryLookup is ignored here; Minecraft's toNbtList encodes each stack with it.
     */
    public class_2499 method_7660(class_7225.class_7874 registryLookup) {
        class_2499 list = new class_2499();
        for (class_1799 stack : stacks) {
            if (!stack.method_7960()) {
                list.add(stack.toNbt());
            }
        }
        return list;
    }

    /**
     * registryLookup is ignored here too, while Minecraft decodes each stack with it.
     */
    public void method_7659(class_2499 list, class_7225.class_7874 registryLookup) {
        for (int i = 0; i < stacks.size(); i++) {
            stacks.set(i, class_1799.field_8037);
        }
        for (int i = 0; i < list.size(); i++) {
            method_5491(class_1799.fromNbt(list.method_10602(i)));
        }
    }
}
