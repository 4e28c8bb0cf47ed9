// Stand-in shell for the game's GameOptionsScreen: the members VideoSettingsMixin names.
package net.minecraft;

public class class_4667 extends class_437 {
    public final class_8132 field_49503 = new class_8132();

    public class_4667(class_2561 title) { super(title); }

    protected void method_57732() {}
}
