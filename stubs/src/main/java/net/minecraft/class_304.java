package net.minecraft;

/** Stand-in for Minecraft's KeyBinding: counts presses; wasPressed uses one press at a time. */
public class class_304 {
    private final String translationKey;
    private final int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
    }

    public String getTranslationKey() { return translationKey; }
    public int getCode() { return code; }

    /** The player presses the key. */
    public void press() { timesPressed++; }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }
}
