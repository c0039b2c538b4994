package net.minecraft;

/** Stand-in for Minecraft's ProjectileEntity: an owner and a launch velocity. */
public abstract class class_1676 extends class_1297 {
    private class_1297 owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    public class_1297 method_24921() { return owner; }
    public void setOwner(class_1297 owner) { this.owner = owner; }

    /** Aims along (x, y, z) at the given speed, spread by the divergence as the game spreads it. */
    public void method_7485(double x, double y, double z, float speed, float divergence) {
        double length = Math.sqrt(x * x + y * y + z * z);
        double spread = 0.0075 * divergence;
        method_18799(new class_243(
                (x / length + field_5974.nextGaussian() * spread) * speed,
                (y / length + field_5974.nextGaussian() * spread) * speed,
                (z / length + field_5974.nextGaussian() * spread) * speed));
    }
}
