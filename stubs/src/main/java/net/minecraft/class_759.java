package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's HeldItemRenderer: records the held stacks it renders. */
public class class_759 {
    public final List<class_1799> rendered = new ArrayList<>();

    public void renderItem(class_1309 entity, class_1799 stack, class_4587 matrices, class_4597 vertexConsumers, int light) {
        rendered.add(stack);
    }
}
