package net.minecraft;

/** Stand-in for Minecraft's BlockEntity: data kept at a block, saved and loaded through NBT. */
public class class_2586 {
    private final class_2591<?> type;
    private final class_2338 pos;
    private final class_2680 state;
    private class_1937 world;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.pos = pos;
        this.state = state;
    }

    public class_2338 getPos() { return pos; }
    public class_1937 getWorld() { return world; }
    public void setWorld(class_1937 world) { this.world = world; }
    public void markDirty() { }

    /** One server tick of this block entity. */
    public void tick() {
    }

    protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
    }

    protected void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
    }

    /** Saves the block entity as the game does when its chunk is saved. */
    public class_2487 createNbt(class_7225.class_7874 registryLookup) {
        class_2487 nbt = new class_2487();
        method_11007(nbt, registryLookup);
        return nbt;
    }

    /** Loads saved data into this (fresh) block entity. */
    public void read(class_2487 nbt, class_7225.class_7874 registryLookup) {
        method_11014(nbt, registryLookup);
    }
}
