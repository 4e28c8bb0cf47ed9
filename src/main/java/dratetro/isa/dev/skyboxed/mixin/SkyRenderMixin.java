/*
 * Replaces the sky drawn by class_761's method_62215 with the custom skybox whenever
 * SkyboxManager.INSTANCE reports itself active. A HEAD injection first sets the render state's
 * field_64464. A redirect then swaps the method's call to class_9975.method_62312 for
 * SkyboxManager.render(). Each hook checks isActive on its own, so both act only while the flag is
 * true.
 */
package dratetro.isa.dev.skyboxed.mixin;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

import dratetro.isa.dev.skyboxed.client.skybox.SkyboxManager;

import net.minecraft.class_12076;
import net.minecraft.class_2874;
import net.minecraft.class_761;
import net.minecraft.class_9975;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
public class SkyRenderMixin {
    // Forces the end-sky render path so the redirect below can draw the custom skybox instead
    @Inject(at = @At("HEAD"), method = "method_62215(Lcom/mojang/blaze3d/buffers/GpuBufferSlice;Lnet/minecraft/class_12076;Lnet/minecraft/class_9975;)V")
    private static void onSkyRenderHead(GpuBufferSlice fog, class_12076 state, class_9975 skyRenderer, CallbackInfo info) {
        if (SkyboxManager.INSTANCE.isActive()) {
            state.field_64464 = class_2874.class_12326.field_64387;
        }
    }

    @Redirect(method = "method_62215(Lcom/mojang/blaze3d/buffers/GpuBufferSlice;Lnet/minecraft/class_12076;Lnet/minecraft/class_9975;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_9975;method_62312()V"))
    private static void redirectRenderEndSky(class_9975 instance) {
        // When no skybox is active, the original method_62312 call runs on the same instance, so
        // the default drawing is unchanged.
        if (!SkyboxManager.INSTANCE.isActive()) {
            instance.method_62312();
            return;
        }

        // method_62312 is skipped here, so only SkyboxManager draws at this call site.
        SkyboxManager.INSTANCE.render();
    }
}
