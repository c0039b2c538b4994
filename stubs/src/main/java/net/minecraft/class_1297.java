package net.minecraft;

import java.util.Set;
import java.util.UUID;

/** Stand-in for Minecraft's Entity: id, UUID, world, position, rotation, age, data tracker and NBT. */
public abstract class class_1297 {
    private static int nextId = 1;
    private final class_1299<?> type;
    private class_1937 world;
    private final int id = nextId++;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private class_243 velocity = class_243.field_1353;
    private boolean removed;
    private boolean sneaking;
    private boolean invisible;
    private class_2561 customName;
    public int field_6012;
    public final class_5819 field_5974 = class_5819.method_43047();
    protected final class_2945 field_6011;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        this.method_5693(builder);
        this.field_6011 = builder.build();
    }

    protected void method_5693(class_2945.class_9222 builder) {
    }

    /** One server tick of this entity; the world has already aged it. */
    public void tick() {
    }

    public class_1269 interact(class_1657 player, class_1268 hand) { return class_1269.field_5811; }
    public boolean damage(class_1282 source, float amount) { return false; }

    public class_1299<?> method_5864() { return type; }
    public class_1937 method_37908() { return world; }
    public void setWorld(class_1937 world) { this.world = world; }
    public int method_5628() { return id; }
    public UUID method_5667() { return uuid; }
    public void setUuid(UUID uuid) { this.uuid = uuid; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public double method_23323(double heightScale) { return y + type.getDimensions().height() * heightScale; }
    public double getEyeY() { return y + type.getDimensions().height() * 0.85; }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public class_243 getVelocity() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    public boolean method_5715() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
    public boolean method_5767() { return invisible; }
    public void setInvisible(boolean invisible) { this.invisible = invisible; }
    public boolean method_7325() { return false; }
    public boolean isRemoved() { return removed; }
    public boolean isAlive() { return !removed; }
    public class_5819 method_59922() { return field_5974; }
    public class_5455 method_56673() { return world.method_30349(); }
    public class_2350 method_5735() { return class_2350.method_10150(yaw); }
    public class_2338 method_24515() { return class_2338.ofFloored(x, y, z); }

    public void method_23327(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_23327(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public class_238 method_5829() {
        double half = type.getDimensions().width() / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + type.getDimensions().height(), z + half);
    }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5858(class_1297 other) { return method_5649(other.x, other.y, other.z); }

    /**
     * Plays nothing here; Minecraft's Entity.playSound sends the sound to nearby players unless
     * the entity is silent.
     */
    public void method_5783(class_3414 sound, float volume, float pitch) {
    }

    public void method_31472() {
        removed = true;
        world.removeEntity(this);
    }

    /** Moves the entity, into another world when the target world differs. */
    public boolean method_48105(class_3218 target, double x, double y, double z, Set<class_2709> flags, float yaw, float pitch) {
        // Moves this same object between worlds and keeps its id; Minecraft's teleport across
        // worlds creates a copy of a non-player entity in the target world and removes this one.
        if (target != world) {
            world.removeEntity(this);
            world = target;
            target.method_8649(this);
        }
        method_5808(x, y, z, yaw, pitch);
        return true;
    }

    public class_2561 method_5797() { return customName; }
    public boolean method_16914() { return customName != null; }
    public void setCustomName(class_2561 name) { this.customName = name; }
    public class_2561 method_5477() { return customName != null ? customName : type.method_5897(); }
    public class_2561 method_5476() { return method_5477(); }

    /** Saves this entity with its type id; a removed entity is not saved. */
    public boolean method_5662(class_2487 nbt) {
        if (removed) {
            return false;
        }
        nbt.method_10582("id", String.valueOf(class_7923.field_41177.getId(type)));
        writeNbt(nbt);
        return true;
    }

    public class_2487 writeNbt(class_2487 nbt) {
        // Saves X, Y, Z, Yaw and Pitch as separate values and no velocity; Minecraft's Entity
        // writes Pos, Motion and Rotation lists.
        nbt.putDouble("X", x);
        nbt.putDouble("Y", y);
        nbt.putDouble("Z", z);
        nbt.putFloat("Yaw", yaw);
        nbt.putFloat("Pitch", pitch);
        nbt.method_25927("UUID", uuid);
        if (customName != null) {
            // Keeps only the plain string, so styling is lost; Minecraft saves the custom name as
            // serialized text.
            nbt.method_10582("CustomName", customName.getString());
        }
        method_5652(nbt);
        return nbt;
    }

    public void method_5651(class_2487 nbt) {
        method_5808(nbt.getDouble("X"), nbt.getDouble("Y"), nbt.getDouble("Z"), nbt.getFloat("Yaw"), nbt.getFloat("Pitch"));
        if (nbt.containsUuid("UUID")) {
            uuid = nbt.method_25926("UUID");
        }
        if (nbt.method_10545("CustomName")) {
            customName = class_2561.method_43470(nbt.method_10558("CustomName"));
        }
        method_5749(nbt);
    }

    protected void method_5652(class_2487 nbt) {
    }

    protected void method_5749(class_2487 nbt) {
    }
}
