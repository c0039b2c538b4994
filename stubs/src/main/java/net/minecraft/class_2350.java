package net.minecraft;

/** Stand-in for Minecraft's Direction: the six directions and their unit offsets. */
public enum class_2350 {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private static final class_2350[] HORIZONTAL = {SOUTH, WEST, NORTH, EAST};
    final int dx;
    final int dy;
    final int dz;

    class_2350(int dx, int dy, int dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    /** The horizontal direction of a yaw in degrees: 0 is south, 90 west, 180 north, 270 east. */
    public static class_2350 method_10150(double rotation) {
        return HORIZONTAL[(int) Math.floor(rotation / 90.0 + 0.5) & 3];
    }
}
