/*
 * Adds a "Skyboxes" button to the field_49503 layout of class_4667 screens, limited to the
 * class_446 subclass. Clicking it opens a SkyboxManagerScreen that receives the current screen.
 */
package dratetro.isa.dev.skyboxed.mixin;

import dratetro.isa.dev.skyboxed.client.gui.SkyboxManagerScreen;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_446;
import net.minecraft.class_4667;
import net.minecraft.class_8132;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4667.class)
public class VideoSettingsMixin {

    @Shadow
    @Final
    protected class_8132 field_49503;

    @Inject(method = "method_57732()V", at = @At("TAIL"))
    private void onAddTitle(CallbackInfo ci) {
        // The cast through Object is needed because the mixin class is not a class_4667 at compile
        // time, while at runtime this is the target screen.
        class_4667 self = (class_4667) (Object) this;
        // The injection runs for any class_4667 instance that reaches this method, so screens of
        // other types return without a button.
        if (!(self instanceof class_446)) return;

        field_49503.method_48993(
                class_4185.method_46430(
                        class_2561.method_43470("Skyboxes"),
                        btn -> class_310.method_1551().method_1507(new SkyboxManagerScreen(self))
                ).method_46432(80).method_46431(),
                settings -> settings.method_46470().method_46474()
        );
    }
}
