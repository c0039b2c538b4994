/*
 * Client-side renderer for CompanionEntity that builds a class_572 model from the field_27638
 * layer, attaches held-item, collar and cap feature renderers, and picks the body texture from
 * SkinManager using each entity's skin variant; each frame it hands drawing to the superclass
 * after an occasional console trace.
 */
package companion.client.renderer;

import companion.client.SkinManager;
import companion.client.renderer.feature.CompanionCapFeatureRenderer;
import companion.client.renderer.feature.CompanionCollarFeatureRenderer;
import companion.entity.CompanionEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_909;
import net.minecraft.class_989;

@Environment(EnvType.CLIENT)
public class CompanionEntityRenderer extends class_909<CompanionEntity, class_572<CompanionEntity>> {
    public CompanionEntityRenderer(class_5617.class_5618 context) {
        super(context, new class_572<>(context.method_32167(class_5602.field_27638)), 0.5f);
        // The feature renderers get this renderer as their context, and the cap and collar read
        // its model's field_3398 part so they move with the head.
        this.method_4046(new class_989<>(this, context.method_43338())); // Held item feature
        this.method_4046(new CompanionCollarFeatureRenderer(this));
        this.method_4046(new CompanionCapFeatureRenderer(this));
    }

    @Override
    public void method_4054(CompanionEntity mobEntity, float yaw, float tickDelta, class_4587 matrixStack, class_4597 vertexConsumerProvider, int light) {
        // Prints a trace only on calls where field_6012 is a multiple of 100 (0, 100, 200, ...);
        // the Visible value is the negation of method_5767.
        if (mobEntity.field_6012 % 100 == 0) {
            System.out.println("Rendering Companion: ID=" + mobEntity.method_5628() + ", Visible=" + !mobEntity.method_5767() + ", Skin=" + mobEntity.getSkinVariant());
        }
        super.method_4054(mobEntity, yaw, tickDelta, matrixStack, vertexConsumerProvider, light);
    }

    @Override
    public class_2960 method_3931(CompanionEntity entity) {
        // The texture is looked up on every call, so it follows the entity's current skin variant
        // rather than one fixed when the renderer was built.
        return SkinManager.getSkinTexture(entity.getSkinVariant());
    }
}
