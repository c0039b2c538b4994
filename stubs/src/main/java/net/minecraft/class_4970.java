package net.minecraft;

/** Stand-in for Minecraft's AbstractBlock; holds the block state base class. */
public abstract class class_4970 {
    /** Stand-in for AbstractBlock.AbstractBlockState: a state of one block. */
    public abstract static class class_4971 {
        private final class_2248 block;

        protected class_4971(class_2248 block) {
            this.block = block;
        }

        public class_2248 method_26204() { return block; }
        public boolean method_26212(class_1937 world, class_2338 pos) { return block.solid; }
        public boolean method_26215() { return block == class_2246.field_10124; }
        public boolean method_27852(class_2248 other) { return block == other; }
        public boolean method_45474() { return block.replaceable; }
    }
}
