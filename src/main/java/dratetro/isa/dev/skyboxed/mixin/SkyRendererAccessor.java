/*
 * Mixin accessors that read and replace field_62948 (a class_1044) and field_55153 (a GpuBuffer)
 * on class_9975. @Mutable strips the final modifier so the setters can assign these fields.
 */
package dratetro.isa.dev.skyboxed.mixin;

import com.mojang.blaze3d.buffers.GpuBuffer;

import net.minecraft.class_1044;
import net.minecraft.class_9975;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_9975.class)
public interface SkyRendererAccessor {

    @Accessor("field_62948")
    @Mutable
    void setEndSkyTexture(class_1044 endSky);

    @Accessor("field_62948")
    class_1044 getEndSkyTexture();

    @Accessor("field_55153")
    @Mutable
    void setEndSkyBuffer(GpuBuffer endSky);

    @Accessor("field_55153")
    GpuBuffer getEndSkyBuffer();
}
