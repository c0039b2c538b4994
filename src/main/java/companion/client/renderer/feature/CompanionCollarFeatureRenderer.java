/*
 * Draws the collar as one flat box. method_4199 checks the tamed and visibility flags, saves the
 * matrix state, applies the head part's rotation and a uniform scale, then passes the box bounds
 * to renderBox. renderBox writes the six faces as quads, and vertex fills each one with opaque
 * white so the red texture shows unchanged. The matrix state is restored before returning.
 */
package companion.client.renderer.feature;

import companion.entity.CompanionEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_572;

/**
 * Draws a thin red band that follows the head. It is shown only when the companion is tamed and
 * not invisible.
 */
@Environment(EnvType.CLIENT)
public class CompanionCollarFeatureRenderer extends class_3887<CompanionEntity, class_572<CompanionEntity>> {

    /**
     * Sampled over the full 0..1 UV range on every face of the box.
     */
    private static final class_2960 RED_TEXTURE = class_2960.method_60655("minecraft",
            "textures/block/red_concrete.png");

    public CompanionCollarFeatureRenderer(class_3883<CompanionEntity, class_572<CompanionEntity>> context) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, CompanionEntity entity,
            float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw,
            float headPitch) {
        // Both early exits happen before method_22903, so no matching pop is needed on this path.
        if (!entity.method_6181() || entity.method_5767()) {
            return;
        }

        matrices.method_22903();

        // The trace prints only on calls where field_6012 is a multiple of 100.
        if (entity.field_6012 % 100 == 0) {
            System.out.println("Rendering Companion Collar: Micro Version (0.25px, Radius 4.6px)");
        }

        // Follow head rotation
        this.method_17165().field_3398.method_22703(matrices);

        // Uniform scale, slightly above 1/16
        float scale = 0.065625f;

        // 0.065625 is 1.05/16, so the 8.2-unit box width becomes about 0.538 instead of 0.5125 at
        // plain 1/16, and the 0.35-unit height becomes about 0.023.
        matrices.method_22905(scale, scale, scale);

        class_4588 vertexConsumer = vertexConsumers.getBuffer(class_1921.method_23576(RED_TEXTURE));

        // The band spans y 0 to 0.35, measured from the origin of the head-rotated space set up
        // above.
        float topY = 0.0f;
        float botY = 0.35f;

        // Half-widths of 4.1 on x and z give an 8.2-unit square centred on that origin. The box is
        // closed, with top and bottom faces included.
        renderBox(matrices, vertexConsumer, -4.1f, topY, -4.1f, 4.1f, botY, 4.1f, light);

        matrices.method_22909();
    }

    /**
     * Writes 24 vertices, four per face, in this order: north, south, west, east, up, down. Each
     * face maps the UV corners (0,0), (1,0), (1,1), (0,1) in vertex order and carries an axis
     * normal pointing away from the box.
     */
    private void renderBox(class_4587 matrices, class_4588 vertices, float minX, float minY, float minZ, float maxX,
            float maxY, float maxZ, int light) {
        class_4587.class_4665 entry = matrices.method_23760();

        // North
        vertex(entry, vertices, minX, maxY, minZ, 0, 0, 0, 0, -1, light);
        vertex(entry, vertices, maxX, maxY, minZ, 1, 0, 0, 0, -1, light);
        vertex(entry, vertices, maxX, minY, minZ, 1, 1, 0, 0, -1, light);
        vertex(entry, vertices, minX, minY, minZ, 0, 1, 0, 0, -1, light);

        // South
        vertex(entry, vertices, maxX, maxY, maxZ, 0, 0, 0, 0, 1, light);
        vertex(entry, vertices, minX, maxY, maxZ, 1, 0, 0, 0, 1, light);
        vertex(entry, vertices, minX, minY, maxZ, 1, 1, 0, 0, 1, light);
        vertex(entry, vertices, maxX, minY, maxZ, 0, 1, 0, 0, 1, light);

        // West
        vertex(entry, vertices, minX, maxY, maxZ, 0, 0, -1, 0, 0, light);
        vertex(entry, vertices, minX, maxY, minZ, 1, 0, -1, 0, 0, light);
        vertex(entry, vertices, minX, minY, minZ, 1, 1, -1, 0, 0, light);
        vertex(entry, vertices, minX, minY, maxZ, 0, 1, -1, 0, 0, light);

        // East
        vertex(entry, vertices, maxX, maxY, minZ, 0, 0, 1, 0, 0, light);
        vertex(entry, vertices, maxX, maxY, maxZ, 1, 0, 1, 0, 0, light);
        vertex(entry, vertices, maxX, minY, maxZ, 1, 1, 1, 0, 0, light);
        vertex(entry, vertices, maxX, minY, minZ, 0, 1, 1, 0, 0, light);

        // Up
        vertex(entry, vertices, minX, maxY, maxZ, 0, 0, 0, 1, 0, light);
        vertex(entry, vertices, maxX, maxY, maxZ, 1, 0, 0, 1, 0, light);
        vertex(entry, vertices, maxX, maxY, minZ, 1, 1, 0, 1, 0, light);
        vertex(entry, vertices, minX, maxY, minZ, 0, 1, 0, 1, 0, light);

        // Down
        vertex(entry, vertices, minX, minY, minZ, 0, 0, 0, -1, 0, light);
        vertex(entry, vertices, maxX, minY, minZ, 1, 0, 0, -1, 0, light);
        vertex(entry, vertices, maxX, minY, maxZ, 1, 1, 0, -1, 0, light);
        vertex(entry, vertices, minX, minY, maxZ, 0, 1, 0, -1, 0, light);
    }

    /**
     * Unlike the cap's vertex, colour is given as 0..255 integers and is always opaque white, so
     * the texture's red is drawn as is.
     */
    private void vertex(class_4587.class_4665 entry, class_4588 vertices, float x, float y, float z, float u, float v,
            float nx, float ny, float nz, int light) {
        vertices.method_22918(entry.method_23761(), x, y, z)
                .method_1336(255, 255, 255, 255)
                .method_22913(u, v)
                .method_22922(class_4608.field_21444)
                .method_60803(light)
                .method_60831(entry, nx, ny, nz);
    }
}
