// Stand-in for the game's TextureManager: textures by identifier.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1060 {
    private final Map<class_2960, class_1044> textures = new HashMap<>();

    /** Registers the texture, closing one it replaces. */
    public void method_4616(class_2960 id, class_1044 texture) {
        class_1044 old = textures.put(id, texture);
        if (old != null && old != texture) old.close();
    }

    /** Closes and forgets the texture; an unknown id does nothing. */
    public void method_4615(class_2960 id) {
        class_1044 texture = textures.remove(id);
        if (texture != null) texture.close();
    }

    /** The texture registered under the id, or null. */
    public class_1044 method_4619(class_2960 id) { return textures.get(id); }
}
