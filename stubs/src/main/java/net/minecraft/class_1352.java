package net.minecraft;

import java.util.EnumSet;

/** Stand-in for Minecraft's Goal: start and continue checks, start, tick, stop and the controls it holds. */
public abstract class class_1352 {
    private EnumSet<class_4134> controls = EnumSet.noneOf(class_4134.class);

    public abstract boolean method_6264();

    public boolean method_6266() { return method_6264(); }

    public void method_6269() {
    }

    public void method_6270() {
    }

    public void method_6268() {
    }

    public void method_6265(EnumSet<class_4134> controls) { this.controls = EnumSet.copyOf(controls); }

    public EnumSet<class_4134> getControls() { return controls; }

    /** Stand-in for Goal.Control. */
    public enum class_4134 {
        field_18405,
        field_18406,
        field_18407,
        field_18408
    }
}
