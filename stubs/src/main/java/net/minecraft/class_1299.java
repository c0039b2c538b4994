package net.minecraft;

/** Stand-in for Minecraft's EntityType: creates entities of one kind; its name is "entity.<ns>.<path>". */
public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> PLAYER = register("player", null, 0.6f, 1.8f);
    public static final class_1299<class_1542> ITEM = register("item", class_1542::new, 0.25f, 0.25f);
    public static final class_1299<class_1667> ARROW = register("arrow", class_1667::new, 0.5f, 0.5f);
    public static final class_1299<class_1430> COW = register("cow", class_1430::new, 0.9f, 1.4f);
    public static final class_1299<class_1452> PIG = register("pig", class_1452::new, 0.9f, 0.9f);
    public static final class_1299<class_1472> SHEEP = register("sheep", class_1472::new, 0.9f, 1.3f);
    public static final class_1299<class_1428> CHICKEN = register("chicken", class_1428::new, 0.4f, 0.7f);
    public static final class_1299<class_1463> RABBIT = register("rabbit", class_1463::new, 0.4f, 0.5f);

    private final class_4049<T> factory;
    private final class_4048 dimensions;

    /**
     * spawnGroup is dropped, and register files every type under MISC; Minecraft's EntityType
     * keeps the group and puts cows, pigs, sheep, chickens and rabbits under CREATURE.
     */
    public class_1299(class_4049<T> factory, class_1311 spawnGroup, class_4048 dimensions) {
        this.factory = factory;
        this.dimensions = dimensions;
    }

    private static <T extends class_1297> class_1299<T> register(String id, class_4049<T> factory, float width, float height) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60654(id),
                new class_1299<>(factory, class_1311.MISC, class_4048.method_18385(width, height)));
    }

    public T create(class_1937 world) { return factory.create(this, world); }
    public class_4048 getDimensions() { return dimensions; }

    public class_2561 method_5897() {
        class_2960 id = class_7923.field_41177.getId(this);
        return class_2561.method_43471("entity." + id.method_12836() + "." + id.method_12832());
    }

    /** Stand-in for EntityType.EntityFactory. */
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
