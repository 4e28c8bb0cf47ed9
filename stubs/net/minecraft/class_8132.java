// Stand-in shell for the game's ThreePartsLayoutWidget: the header call VideoSettingsMixin makes.
package net.minecraft;

import java.util.function.Consumer;

public class class_8132 {
    public <T extends class_8021> T method_48993(T widget, Consumer<class_7847> positioner) {
        positioner.accept(new class_7847() {});
        return widget;
    }
}
