package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's TameableEntity: owner UUID, tamed and sitting, saved as Owner and Sitting. */
public abstract class class_1321 extends class_1429 {
    private UUID ownerUuid;
    private boolean tamed;
    private boolean sitting;

    protected class_1321(class_1299<? extends class_1321> type, class_1937 world) {
        super(type, world);
    }

    public UUID method_6139() { return ownerUuid; }
    public void method_6174(UUID uuid) { this.ownerUuid = uuid; }
    public boolean method_6181() { return tamed; }
    /**
     * updateAttributes is ignored; Minecraft calls onTamedChanged when it is true.
     */
    public void method_6173(boolean tamed, boolean updateAttributes) { this.tamed = tamed; }
    public boolean method_24345() { return sitting; }
    public void method_24346(boolean sitting) { this.sitting = sitting; }

    public class_1924 method_48926() { return method_37908(); }

    /** The owner when it is a player in this entity's world. */
    public class_1309 method_35057() {
        return ownerUuid == null ? null : method_48926().method_18470(ownerUuid);
    }

    public boolean method_6171(class_1309 entity) {
        return entity == method_35057();
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        if (ownerUuid != null) {
            nbt.method_25927("Owner", ownerUuid);
        }
        nbt.method_10556("Sitting", sitting);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.containsUuid("Owner")) {
            method_6174(nbt.method_25926("Owner"));
            method_6173(true, false);
        }
        sitting = nbt.method_10577("Sitting");
    }
}
