package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** Stand-in for Minecraft's EnchantmentHelper: rolls enchantments from the given entries, random and power. */
public final class class_1890 {
    private class_1890() {
    }

    public static List<class_1889> method_8230(class_5819 random, class_1799 stack, int power, Stream<class_6880<class_1887>> possible) {
        List<class_1889> result = new ArrayList<>();
        List<class_6880<class_1887>> pool = possible.collect(Collectors.toCollection(ArrayList::new));
        if (power <= 0 || pool.isEmpty() || !stack.method_7923()) {
            return result;
        }
        // One pick always; further picks while a roll stays under the halving power.
        do {
            class_6880<class_1887> pick = pool.remove(random.method_43048(pool.size()));
            int level = Math.max(1, Math.min(pick.comp_349().getMaxLevel(), 1 + power / 10));
            result.add(new class_1889(pick, level));
            power /= 2;
        } while (!pool.isEmpty() && random.method_43048(50) <= power);
        return result;
    }
}
