package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;

/**
 * Stand-in for Minecraft's PlayerEntity: inventory, abilities, messages, screen handlers, item drops
 * and interaction as the game runs it (the use callbacks first, then the entity, then the held item).
 */
public abstract class class_1657 extends class_1309 {
    private final String name;
    private final class_1661 inventory;
    private final class_1656 abilities = new class_1656();
    private boolean spectator;
    private int syncId;
    private int enchantmentTableSeed = field_5974.method_43048(Integer.MAX_VALUE);
    public class_1703 currentScreenHandler;
    /** The title sent with the current screen, as the open-screen packet carries it. */
    public class_2561 currentScreenTitle;
    /** The messages sent to this player, in order. */
    public final List<class_2561> messages = new ArrayList<>();

    protected class_1657(class_1937 world, UUID uuid, String name, class_1661 inventory) {
        super(class_1299.PLAYER, world);
        setUuid(uuid);
        this.name = name;
        this.inventory = inventory != null ? inventory : new class_1661(this);
    }

    public class_1661 method_31548() { return inventory; }
    public class_1656 method_31549() { return abilities; }
    public boolean method_7337() { return abilities.field_7477; }
    @Override public boolean method_7325() { return spectator; }
    @Override public class_2561 method_5477() { return class_2561.method_43470(name); }

    public void setGameMode(boolean creative, boolean spectator) {
        abilities.field_7477 = creative;
        this.spectator = spectator;
    }

    public void method_7353(class_2561 message, boolean overlay) { messages.add(message); }

    @Override
    public class_1799 getEquippedStack(class_1304 slot) {
        return slot == class_1304.field_6173 ? inventory.getMainHandStack() : inventory.method_5438(class_1661.OFF_HAND_SLOT);
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        inventory.method_5447(slot == class_1304.field_6173 ? inventory.selectedSlot : class_1661.OFF_HAND_SLOT, stack);
    }

    public int method_7278() { return enchantmentTableSeed; }

    /** Paying for an enchantment gives the player a new enchanting seed (levels are not counted here). */
    public void method_7286(class_1799 enchantedItem, int experienceLevels) {
        enchantmentTableSeed = field_5974.method_43048(Integer.MAX_VALUE);
    }

    /** Drops the stack at the player with the player as its thrower. */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) {
            return null;
        }
        class_1542 item = new class_1542(method_37908(), method_23317(), getEyeY() - 0.3, method_23321(), stack);
        item.setThrower(this);
        method_37908().method_8649(item);
        return item;
    }

    /** Creates the handler and keeps it as the current one; the connected client opens its screen. */
    public OptionalInt method_17355(class_3908 factory) {
        if (factory == null) {
            return OptionalInt.empty();
        }
        closeHandledScreen();
        class_1703 handler = factory.createMenu(++syncId, inventory, this);
        if (handler == null) {
            return OptionalInt.empty();
        }
        currentScreenHandler = handler;
        currentScreenTitle = factory.method_5476();
        onHandledScreenOpened(handler, factory.method_5476());
        return OptionalInt.of(syncId);
    }

    protected void onHandledScreenOpened(class_1703 handler, class_2561 title) {
    }

    public void closeHandledScreen() {
        if (currentScreenHandler != null) {
            class_1703 handler = currentScreenHandler;
            currentScreenHandler = null;
            handler.method_7595(this);
        }
    }

    /** A right-click on an entity: UseEntityCallback first, then the interaction itself. */
    public class_1269 interact(class_1297 entity, class_1268 hand) {
        class_1269 result = UseEntityCallback.EVENT.invoker().interact(this, method_37908(), hand, entity, null);
        return result != class_1269.field_5811 ? result : interactWithEntity(entity, hand);
    }

    /** The entity's own interaction; on PASS the held item's useOnEntity. */
    protected class_1269 interactWithEntity(class_1297 entity, class_1268 hand) {
        class_1269 result = entity.interact(this, hand);
        if (result != class_1269.field_5811) {
            return result;
        }
        class_1799 stack = method_5998(hand);
        if (!stack.method_7960() && entity instanceof class_1309 living) {
            return stack.method_7909().method_7847(stack, this, living, hand);
        }
        return class_1269.field_5811;
    }

    /** A right-click with the held item: UseItemCallback first. */
    public class_1271<class_1799> useItem(class_1268 hand) {
        class_1271<class_1799> result = UseItemCallback.EVENT.invoker().interact(this, method_37908(), hand);
        return result.result() != class_1269.field_5811 ? result : useItemDirectly(hand);
    }

    protected class_1271<class_1799> useItemDirectly(class_1268 hand) {
        return class_1271.method_22430(method_5998(hand));
    }

    /** A right-click on a block face with the held item. */
    public class_1269 useOnBlock(class_1268 hand, class_2338 pos, class_2350 side) {
        return method_5998(hand).method_7909().method_7884(new class_1838(this, hand, pos, side));
    }
}
