package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's TextureManager: dynamic textures get minecraft:dynamic/<prefix>_<n> until destroyed. */
public class class_1060 {
    private final Map<String, Integer> counters = new HashMap<>();
    private final Map<class_2960, class_1043> textures = new HashMap<>();

    public class_2960 method_4617(String prefix, class_1043 texture) {
        int n = counters.merge(prefix, 1, Integer::sum);
        class_2960 id = class_2960.method_60655("minecraft", "dynamic/" + prefix + "_" + n);
        textures.put(id, texture);
        return id;
    }

    /**
     * Only drops the map entry; Minecraft's destroyTexture also closes the removed texture.
     */
    public void method_4615(class_2960 id) { textures.remove(id); }

    public class_1043 getTexture(class_2960 id) { return textures.get(id); }
}
