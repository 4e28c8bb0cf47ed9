// Stand-in for the game's ButtonWidget: a labelled rectangle that runs its action when clicked.
package net.minecraft;

public class class_4185 implements class_364, class_4068, class_8021 {
    private final class_7840 spec;

    private class_4185(class_7840 spec) { this.spec = spec; }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    /**
     * Any click inside the rectangle presses the button in this stub, whichever mouse button and
     * without an active or visible check or click sound, unlike the game, which needs a left click
     * on an active, visible button.
     */
    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        double x = click.comp_4798() - spec.x;
        double y = click.comp_4799() - spec.y;
        if (x < 0 || x >= spec.width || y < 0 || y >= spec.height) return false;
        spec.onPress.onPress(this);
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(spec.x, spec.y, spec.x + spec.width, spec.y + spec.height, 0xFF606060);
        context.method_27534(new class_327(), spec.message, spec.x + spec.width / 2, spec.y + (spec.height - 8) / 2, 0xFFFFFFFF);
    }

    @FunctionalInterface
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        private class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_7840 method_46432(int width) {
            this.width = width;
            return this;
        }

        public class_4185 method_46431() { return new class_4185(this); }
    }
}
