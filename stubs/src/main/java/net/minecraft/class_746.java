package net.minecraft;

/**
 * Stand-in for Minecraft's ClientPlayerEntity: the client's copy of its server player, sharing its
 * UUID, name, inventory and sneaking; what it does on the server goes to that player, as a packet would.
 */
public class class_746 extends class_1657 {
    public final class_3222 serverPlayer;

    public class_746(class_638 world, class_3222 serverPlayer) {
        super(world, serverPlayer.method_5667(), serverPlayer.method_5477().getString(), serverPlayer.method_31548());
        this.serverPlayer = serverPlayer;
    }

    @Override public boolean method_5715() { return serverPlayer.method_5715(); }
    @Override protected class_1269 interactWithEntity(class_1297 entity, class_1268 hand) { return serverPlayer.interact(entity, hand); }
    @Override protected class_1271<class_1799> useItemDirectly(class_1268 hand) { return serverPlayer.useItem(hand); }
    @Override public void closeHandledScreen() { serverPlayer.closeHandledScreen(); }
}
