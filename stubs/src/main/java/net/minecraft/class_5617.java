package net.minecraft;

/** Stand-in for Minecraft's EntityRendererFactory. */
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    /** Stand-in for EntityRendererFactory.Context: model parts and the held item renderer. */
    class class_5618 {
        private final class_759 heldItemRenderer = new class_759();

        public class_630 method_32167(class_5601 layer) { return new class_630(); }
        public class_759 method_43338() { return heldItemRenderer; }
    }
}
