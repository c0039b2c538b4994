package net.minecraft;

/** Stand-in for Minecraft's Text: literal or translatable text. */
public interface class_2561 extends class_5348 {
    static class_2561 method_30163(String string) {
        return method_43470(string);
    }

    static class_5250 method_43470(String string) {
        return new class_5250(string, null);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(null, key);
    }
}
