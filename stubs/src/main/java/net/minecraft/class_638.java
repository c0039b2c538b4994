package net.minecraft;

/** Stand-in for Minecraft's ClientWorld: the client's view of a server world, sharing its blocks and entities. */
public class class_638 extends class_1937 {
    public class_638(class_3218 serverWorld) {
        super(serverWorld.method_27983(), serverWorld.method_8503(), true, serverWorld.contents);
    }

    @Override
    public void tick() {
    }
}
