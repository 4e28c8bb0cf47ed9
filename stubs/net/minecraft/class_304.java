// Stand-in for the game's KeyBinding: a named key, unbound at code -1, that counts its presses while bound.
package net.minecraft;

public class class_304 {
    private final String translationKey;
    private int code;
    private int timesPressed;

    public class_304(String translationKey, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.code = code;
    }

    public String method_1431() { return translationKey; }

    /** The player binds the key in the controls list. */
    public void setBoundKey(int code) { this.code = code; }

    /** The player presses the key; an unbound key counts nothing. */
    public void press() { if (code != -1) timesPressed++; }

    /** Consumes one queued press. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public record class_11900(class_2960 id) {
        public static final class_11900 field_62556 = new class_11900(class_2960.method_60655("minecraft", "misc"));
    }
}
