package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Minecraft's GoalSelector. Each tick: running goals that should not continue stop;
 * a goal starts when no running goal of the same or higher priority holds one of its controls (and
 * lower-priority holders of those controls stop); then the running goals tick.
 */
public class class_1355 {
    private final List<Entry> entries = new ArrayList<>();

    private static final class Entry {
        final int priority;
        final class_1352 goal;
        boolean running;

        Entry(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    public void method_6277(int priority, class_1352 goal) {
        entries.add(new Entry(priority, goal));
        entries.sort((a, b) -> Integer.compare(a.priority, b.priority));
    }

    public void tick() {
        for (Entry entry : entries) {
            if (entry.running && !entry.goal.method_6266()) {
                entry.running = false;
                entry.goal.method_6270();
            }
        }
        for (Entry entry : entries) {
            if (entry.running || blocked(entry) || !entry.goal.method_6264()) {
                continue;
            }
            for (Entry other : entries) {
                if (other.running && other.priority > entry.priority && !Collections.disjoint(other.goal.getControls(), entry.goal.getControls())) {
                    other.running = false;
                    other.goal.method_6270();
                }
            }
            entry.running = true;
            entry.goal.method_6269();
        }
        for (Entry entry : entries) {
            if (entry.running) {
                entry.goal.method_6268();
            }
        }
    }

    private boolean blocked(Entry entry) {
        for (Entry other : entries) {
            if (other.running && other.priority <= entry.priority && !Collections.disjoint(other.goal.getControls(), entry.goal.getControls())) {
                return true;
            }
        }
        return false;
    }
}
