package net.minecraft;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

/** Stand-in for Minecraft's LivingEntity: health, attributes, equipment, status effects, damage and death. */
public abstract class class_1309 extends class_1297 {
    private final class_5132 attributes;
    private float health;
    private boolean dead;
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private class_1309 attacker;
    private class_1309 attacking;
    private int lastAttackedTime;
    private int lastAttackTime;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        this.attributes = FabricDefaultAttributeRegistry.get(type);
        this.health = getMaxHealth();
    }

    public double getAttributeValue(class_6880<class_1320> attribute) { return attributes.getValue(attribute); }
    public float getMaxHealth() { return (float) getAttributeValue(class_5134.field_23716); }
    public float getHealth() { return health; }

    @Override public boolean isAlive() { return super.isAlive() && !dead && health > 0; }

    public class_1799 getEquippedStack(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }
    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }
    public class_1799 method_5998(class_1268 hand) { return getEquippedStack(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171); }
    public class_1799 method_6047() { return method_5998(class_1268.field_5808); }
    public class_1799 method_6079() { return method_5998(class_1268.field_5810); }

    public class_1309 method_6065() { return attacker; }
    public class_1309 method_6052() { return attacking; }
    public int method_6117() { return lastAttackedTime; }
    public int method_6083() { return lastAttackTime; }

    public void method_23667(class_1268 hand, boolean fromServerPlayer) {
    }

    /**
     * Replaces any instance of the same effect outright; Minecraft combines them, keeping the
     * stronger or longer one.
     */
    public void addStatusEffect(class_1293 effect) { effects.put(effect.effect(), effect); }
    public class_1293 getStatusEffect(class_6880<class_1291> effect) { return effects.get(effect); }

    public boolean method_5679(class_1282 source) { return false; }

    /**
     * Damage on the server: refused when invulnerable, dead or when ALLOW_DAMAGE says no; records
     * attacker and attacking with their ages; at zero health the entity dies.
     */
    @Override
    public boolean damage(class_1282 source, float amount) {
        if (method_37908().field_9236 || method_5679(source) || dead) {
            return false;
        }
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) {
            return false;
        }
        if (source.method_5529() instanceof class_1309 living) {
            this.attacker = living;
            this.lastAttackedTime = this.field_6012;
            living.attacking = this;
            living.lastAttackTime = living.field_6012;
        }
        // Subtracts the full amount with no armor, effect reduction or hurt cooldown; Minecraft's
        // LivingEntity reduces damage and ignores hits during its invulnerability ticks.
        health = Math.max(0, health - amount);
        if (health <= 0) {
            method_6078(source);
        }
        return true;
    }

    public void method_6078(class_1282 source) {
        // Only marks death; Minecraft's onDeath also drops loot, and the entity is removed after
        // its death animation.
        dead = true;
    }

    /** Eating: the food's effects apply by their chance and one item is used (not by a creative player). */
    public class_1799 eatFood(class_1937 world, class_1799 stack, class_4174 food) {
        for (class_4174.Effect effect : food.effects()) {
            if (field_5974.method_43057() < effect.probability()) {
                addStatusEffect(effect.effect());
            }
        }
        if (!(this instanceof class_1657 player && player.method_7337())) {
            stack.decrement(1);
        }
        return stack;
    }
}
