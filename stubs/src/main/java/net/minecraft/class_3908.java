package net.minecraft;

/** Stand-in for Minecraft's NamedScreenHandlerFactory: a handler factory with the screen's title. */
public interface class_3908 extends class_1270 {
    class_2561 method_5476();
}
