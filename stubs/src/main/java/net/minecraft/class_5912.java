package net.minecraft;

import java.util.Optional;

/** Stand-in for Minecraft's ResourceFactory. */
public interface class_5912 {
    Optional<class_3298> method_14486(class_2960 id);
}
