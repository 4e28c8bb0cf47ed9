/*
 * Mixin-generated getter exposing the class_9975 stored in field_53075 of class_761.
 */
package dratetro.isa.dev.skyboxed.mixin;

import net.minecraft.class_761;
import net.minecraft.class_9975;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_761.class)
public interface LevelRendererAccessor {

    @Accessor("field_53075")
    class_9975 getSkyRenderer();
}
