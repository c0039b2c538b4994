package net.minecraft;

/** Stand-in for Minecraft's EnchantmentScreen: the table background and the three options with their costs. */
public class class_486 extends class_465<class_1718> {
    private static final class_2960 TEXTURE = class_2960.method_60654("textures/gui/container/enchanting_table.png");

    public class_486(class_1718 handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        context.method_25302(TEXTURE, x, y, 0, 0, field_2792, field_2779);
        for (int i = 0; i < 3; i++) {
            if (handler.field_7810[i] > 0) {
                context.method_51439(field_22793, class_2561.method_43470(String.valueOf(handler.field_7810[i])), x + 60, y + 14 + 19 * i, 0x80FF20, true);
            }
        }
    }

    /** The player clicks option id: the server's handler handles the button. */
    public void clickOption(int id) {
        handler.method_7604(field_22787.field_1724.serverPlayer, id);
    }
}
