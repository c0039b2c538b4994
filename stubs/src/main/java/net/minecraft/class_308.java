package net.minecraft;

/** Stand-in for Minecraft's DiffuseLighting; there is no lighting state here. */
public final class class_308 {
    private class_308() {
    }

    public static void method_24211() {
    }
}
