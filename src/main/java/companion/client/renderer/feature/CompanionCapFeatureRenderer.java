/*
 * Draws a coloured cap with a dark front brim on the companion's head, but only for the ENCHANTER
 * and CHEF professions and only while method_5767 is false. method_4199 saves the matrix state,
 * applies the head part's rotation and a 1/16 scale, and chooses the cap colour. It then calls
 * renderFace once per face. renderFace turns an axis-aligned rectangle into four vertices with a
 * fixed normal, and vertex writes each one. After method_22903, both exit paths go through
 * method_22909, so the stack is left balanced.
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

@Environment(EnvType.CLIENT)
public class CompanionCapFeatureRenderer extends class_3887<CompanionEntity, class_572<CompanionEntity>> {

    /**
     * A plain white texture, so the shade comes from the per-vertex colours passed to vertex
     * rather than from the image.
     */
    private static final class_2960 TEXTURE_WHITE = class_2960.method_60655("minecraft",
            "textures/block/white_concrete.png");

    public CompanionCapFeatureRenderer(class_3883<CompanionEntity, class_572<CompanionEntity>> context) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, CompanionEntity entity,
            float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw,
            float headPitch) {
        if (entity.method_5767()) {
            return;
        }

        // Both later returns pass through method_22909, the counterpart of this call; dropping
        // either pop would leave the head transform and scale on the stack.
        matrices.method_22903();

        // Follow head rotation
        this.method_17165().field_3398.method_22703(matrices);

        // 1/16 scale
        float scale = 1.0f / 16.0f;
        // Scaling by 1/16 lets the shape below be written in model units: the cap's 2.5-unit
        // height (-9.0 to -6.5) becomes about 0.156 and its 9.2-unit width 0.575.
        matrices.method_22905(scale, scale, scale);

        // Cap top at -9.0, brim at -6.5
        CompanionEntity.Profession profession = entity.getProfession();

        // The brim stays at 0.1 grey for both professions; only the cap body colour changes below.
        float rFinal = 1.0f, gFinal = 1.0f, bFinal = 1.0f;
        float rBrim = 0.1f, gBrim = 0.1f, bBrim = 0.1f; // Default brim color (Dark)

        if (profession == CompanionEntity.Profession.ENCHANTER) {
            rFinal = 0.5f; // Purple
            bFinal = 0.5f;
            gFinal = 0.0f;
        } else if (profession == CompanionEntity.Profession.CHEF) {
            rFinal = 1.0f; // White
            gFinal = 1.0f;
            bFinal = 1.0f;
        } else {
            // Any other profession draws nothing. A null profession also lands here, because both
            // equality checks fail. The pop must come before this return to match method_22903.
            matrices.method_22909();
            return;
        }

        // One buffer serves every face of the cap and the brim; colour differences come only from
        // the r, g, b arguments.
        class_4588 vertexConsumer = vertexConsumers.getBuffer(class_1921.method_23576(TEXTURE_WHITE));

        // With texW and texH at 1, the UV bounds 0..1 pass through renderFace unchanged, so each
        // face maps the whole texture.
        float texW = 1.0f;
        float texH = 1.0f;

        // Cap shape
        float capTopY = -9.0f;
        float capBottomY = -6.5f;
        float capHalfWidth = 4.6f;
        // The brim runs from z = -7.7 back to the cap's front face at z = -4.6, sticking out 3.1
        // units (about 0.19 after scaling).
        float brimFrontZ = -7.7f; // Front edge of the brim

        // Draw cap (Calculated skin color)
        // Top face
        renderFace(matrices, vertexConsumer, -capHalfWidth, capTopY, -capHalfWidth, capHalfWidth, capTopY, capHalfWidth,
                0, 0, 1, 1, texW, texH, Direction.UP, light, rFinal, gFinal, bFinal);
        // Side faces
        renderFace(matrices, vertexConsumer, -capHalfWidth, capTopY, -capHalfWidth, capHalfWidth, capBottomY,
                -capHalfWidth, 0, 0, 1, 1, texW, texH, Direction.NORTH, light, rFinal, gFinal, bFinal);
        // renderFace reads only the coordinates of the face's own plane: for SOUTH it places the
        // quad at z1 = +4.6 and ignores the z2 argument.
        renderFace(matrices, vertexConsumer, -capHalfWidth, capTopY, capHalfWidth, capHalfWidth, capBottomY,
                capHalfWidth, 0, 0, 1, 1, texW, texH, Direction.SOUTH, light, rFinal, gFinal, bFinal);
        // EAST and WEST take x1 as the plane position (+4.6 and -4.6) and span y1..y2 and z1..z2.
        renderFace(matrices, vertexConsumer, capHalfWidth, capTopY, -capHalfWidth, capHalfWidth, capBottomY,
                capHalfWidth, 0, 0, 1, 1, texW, texH, Direction.EAST, light, rFinal, gFinal, bFinal);
        renderFace(matrices, vertexConsumer, -capHalfWidth, capTopY, -capHalfWidth, -capHalfWidth, capBottomY,
                capHalfWidth, 0, 0, 1, 1, texW, texH, Direction.WEST, light, rFinal, gFinal, bFinal);

        // Brim (Always Dark/Grey)
        renderFace(matrices, vertexConsumer, -capHalfWidth, capBottomY, brimFrontZ, capHalfWidth, capBottomY,
                -capHalfWidth, 0, 0, 1, 1, texW, texH, Direction.UP, light, rBrim, gBrim, bBrim);
        // The same rectangle drawn as DOWN winds its vertices the other way with normal -1, so the
        // brim has an underside as well as a top.
        renderFace(matrices, vertexConsumer, -capHalfWidth, capBottomY, brimFrontZ, capHalfWidth, capBottomY,
                -capHalfWidth, 0, 0, 1, 1, texW, texH, Direction.DOWN, light, rBrim, gBrim, bBrim);

        matrices.method_22909();
    }

    @Environment(EnvType.CLIENT)
    private enum Direction {
        UP, DOWN, NORTH, SOUTH, EAST, WEST
    }

    /**
     * Emits one quad for an axis-aligned face. UP and DOWN lie at height y1 and span x1..x2 and
     * z1..z2. NORTH and SOUTH lie at z1 and span x and y. EAST and WEST lie at x1 and span y and
     * z. Vertex order differs per direction so each quad winds to match its normal, and a null dir
     * writes nothing.
     */
    private void renderFace(class_4587 matrices, class_4588 vertices, float x1, float y1, float z1, float x2, float y2,
            float z2, float uMin, float vMin, float uMax, float vMax, float texW, float texH, Direction dir, int light,
            float r, float g, float b) {
        class_4587.class_4665 entry = matrices.method_23760();
        float u1 = uMin / texW;
        float v1 = vMin / texH;
        float u2 = uMax / texW;
        float v2 = vMax / texH;

        float nx = 0, ny = 0, nz = 0;

        if (dir == Direction.UP) {
            nx = 0;
            ny = 1;
            nz = 0;
            vertex(entry, vertices, x1, y1, z1, u1, v2, nx, ny, nz, light, r, g, b);
            vertex(entry, vertices, x2, y1, z1, u2, v2, nx, ny, nz, light, r, g, b);
            vertex(entry, vertices, x2, y1, z2, u2, v1, nx, ny, nz, light, r, g, b);
            vertex(entry, vertices, x1, y1, z2, u1, v1, nx, ny, nz, light, r, g, b);
        } else if (dir == Direction.DOWN) {
            nx = 0;
            ny = -1;
            nz = 0;
            vertex(entry, vertices, x1, y1, z1, u1, v2, nx, ny, nz, light, r, g, b);
            vertex(entry, vertices, x1, y1, z2, u1, v1, nx, ny, nz, light, r, g, b);
            vertex(entry, vertices, x2, y1, z2, u2, v1, nx, ny, nz, light, r, g, b);
            vertex(entry, vertices, x2, y1, z1, u2, v2, nx, ny, nz, light, r, g, b);
        } else if (dir == Direction.NORTH) {
            nx = 0;
            ny = 0;
            nz = -1;
            vertex(entry, vertices, x1, y2, z1, u1, v2, nx, ny, nz, light, r, g, b);
            vertex(entry, vertices, x2, y2, z1, u2, v2, nx, ny, nz, light, r, g, b);
            vertex(entry, vertices, x2, y1, z1, u2, v1, nx, ny, nz, light, r, g, b);
            vertex(entry, vertices, x1, y1, z1, u1, v1, nx, ny, nz, light, r, g, b);
        } else if (dir == Direction.SOUTH) {
            nx = 0;
            ny = 0;
            nz = 1;
            // SOUTH starts from x2 and runs back to x1, the reverse of NORTH, so the quad faces
            // +z.
            vertex(entry, vertices, x2, y1, z1, u1, v1, nx, ny, nz, light, r, g, b);
            vertex(entry, vertices, x2, y2, z1, u1, v2, nx, ny, nz, light, r, g, b);
            vertex(entry, vertices, x1, y2, z1, u2, v2, nx, ny, nz, light, r, g, b);
            vertex(entry, vertices, x1, y1, z1, u2, v1, nx, ny, nz, light, r, g, b);
        } else if (dir == Direction.EAST) {
            nx = 1;
            ny = 0;
            nz = 0;
            vertex(entry, vertices, x1, y1, z2, u2, v1, nx, ny, nz, light, r, g, b);
            vertex(entry, vertices, x1, y1, z1, u1, v1, nx, ny, nz, light, r, g, b);
            vertex(entry, vertices, x1, y2, z1, u1, v2, nx, ny, nz, light, r, g, b);
            vertex(entry, vertices, x1, y2, z2, u2, v2, nx, ny, nz, light, r, g, b);
        } else if (dir == Direction.WEST) {
            nx = -1;
            ny = 0;
            nz = 0;
            vertex(entry, vertices, x1, y2, z1, u2, v2, nx, ny, nz, light, r, g, b);
            vertex(entry, vertices, x1, y1, z1, u2, v1, nx, ny, nz, light, r, g, b);
            vertex(entry, vertices, x1, y1, z2, u1, v1, nx, ny, nz, light, r, g, b);
            vertex(entry, vertices, x1, y2, z2, u1, v2, nx, ny, nz, light, r, g, b);
        }
    }

    /**
     * Writes one complete vertex through the builder chain: the position is transformed by the
     * entry's matrix, colour has alpha fixed at 1.0, then UV, the overlay field_21444, light and a
     * normal taken through the entry.
     */
    private void vertex(class_4587.class_4665 entry, class_4588 vertices, float x, float y, float z, float u, float v,
            float nx, float ny, float nz, int light, float r, float g, float b) {
        vertices.method_22918(entry.method_23761(), x, y, z)
                .method_22915(r, g, b, 1.0f)
                .method_22913(u, v)
                .method_22922(class_4608.field_21444)
                .method_60803(light)
                .method_60831(entry, nx, ny, nz);
    }
}
