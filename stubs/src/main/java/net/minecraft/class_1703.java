package net.minecraft;

/** Stand-in for Minecraft's ScreenHandler: slots, shift-click moves, button clicks and closing. */
public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    private final class_3917<?> type;
    public final int syncId;
    private class_1799 cursorStack = class_1799.field_8037;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.syncId = syncId;
    }

    protected static void method_17359(class_1263 inventory, int expectedSize) {
        if (inventory.method_5439() < expectedSize) {
            throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected " + expectedSize);
        }
    }

    public class_3917<?> method_17358() {
        if (type == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return type;
    }

    protected class_1735 method_7621(class_1735 slot) {
        field_7761.add(slot);
        return slot;
    }

    public abstract boolean method_7597(class_1657 player);

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public boolean method_7604(class_1657 player, int id) { return false; }

    public void method_7609(class_1263 inventory) {
    }

    public void method_7595(class_1657 player) {
        if (!cursorStack.method_7960()) {
            player.method_31548().offerOrDrop(cursorStack);
            cursorStack = class_1799.field_8037;
        }
    }

    /** Hands each stack of the inventory back to the player, dropping what does not fit. */
    protected void method_7607(class_1657 player, class_1263 inventory) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            player.method_31548().offerOrDrop(inventory.removeStack(i));
        }
    }

    /** Shift-click between the first containerSlots slots and the player's slots after them. */
    protected class_1799 quickMoveBetween(int index, int containerSlots) {
        class_1735 slot = field_7761.get(index);
        class_1799 stack = slot.method_7677();
        class_1799 original = stack.method_7972();
        boolean moved = !stack.method_7960() && (index < containerSlots
                ? method_7616(stack, containerSlots, field_7761.size(), true) : method_7616(stack, 0, containerSlots, false));
        slot.method_7668();
        return moved ? original : class_1799.field_8037;
    }

    /**
     * A click on a slot as the game runs it: with shift, quickMove while the same item keeps moving
     * (when the slot lets it be taken); otherwise take the slot's stack onto an empty cursor (when the
     * slot lets it be taken), or put the cursor's stack into the slot (when the slot accepts it).
     */
    public void onSlotClick(int slotIndex, boolean shift, class_1657 player) {
        class_1735 slot = field_7761.get(slotIndex);
        if (shift) {
            class_1799 moved = slot.method_7674(player) ? method_7601(player, slotIndex) : class_1799.field_8037;
            while (!moved.method_7960() && slot.method_7677().method_31574(moved.method_7909())) {
                moved = method_7601(player, slotIndex);
            }
            return;
        }
        if (cursorStack.method_7960()) {
            if (slot.method_7681() && slot.method_7674(player)) {
                cursorStack = slot.takeStack(slot.method_7677().method_7947());
                slot.method_7667(player, cursorStack);
            }
        } else if (!slot.method_7681() && slot.method_7680(cursorStack)) {
            slot.method_53512(cursorStack);
            cursorStack = class_1799.field_8037;
        }
    }

    /** Moves the stack into slots start..end-1: first onto matching stacks, then into empty slots. */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int n = 0; n < end - start && !stack.method_7960(); n++) {
                class_1735 slot = field_7761.get(fromLast ? end - 1 - n : start + n);
                class_1799 held = slot.method_7677();
                if (pass == 0 && !held.method_7960() && class_1799.canCombine(held, stack)) {
                    int amount = Math.min(stack.method_7947(), held.getMaxCount() - held.method_7947());
                    if (amount > 0) {
                        held.method_7933(amount);
                        stack.decrement(amount);
                        slot.method_7668();
                        moved = true;
                    }
                } else if (pass == 1 && held.method_7960() && slot.method_7680(stack)) {
                    slot.method_53512(stack.method_7971(stack.getMaxCount()));
                    moved = true;
                }
            }
        }
        return moved;
    }
}
