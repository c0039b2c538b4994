package net.minecraft;

/** Stand-in for Minecraft's PlayerInventory: 36 main slots, 4 armour slots and the offhand. */
public class class_1661 implements class_1263 {
    public static final int OFF_HAND_SLOT = 40;
    private final class_2371<class_1799> slots = class_2371.method_10213(41, class_1799.field_8037);
    public final class_1657 field_7546;
    public int selectedSlot;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    @Override public int method_5439() { return slots.size(); }
    @Override public class_1799 method_5438(int slot) { return slots.get(slot); }
    @Override public void method_5447(int slot, class_1799 stack) { slots.set(slot, stack); }
    @Override public class_1799 method_5434(int slot, int amount) { return slots.get(slot).method_7971(amount); }
    public class_1799 getMainHandStack() { return slots.get(selectedSlot); }

    /** Merges into matching main stacks, then fills empty main slots; shrinks the stack; true if any went in. */
    public boolean method_7394(class_1799 stack) {
        int before = stack.method_7947();
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int i = 0; i < 36 && !stack.method_7960(); i++) {
                class_1799 held = slots.get(i);
                if (pass == 0 && !held.method_7960() && class_1799.canCombine(held, stack)) {
                    int moved = Math.min(stack.method_7947(), held.getMaxCount() - held.method_7947());
                    held.method_7933(moved);
                    stack.decrement(moved);
                } else if (pass == 1 && held.method_7960()) {
                    slots.set(i, stack.method_7971(stack.getMaxCount()));
                }
            }
        }
        return stack.method_7947() < before;
    }

    /** Gives the stack back, dropping what does not fit. */
    public void offerOrDrop(class_1799 stack) {
        method_7394(stack);
        field_7546.method_7328(stack, false);
    }
}
