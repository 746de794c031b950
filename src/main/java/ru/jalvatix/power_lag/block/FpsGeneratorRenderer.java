/*
 * Client-only renderer for the generator's beams. For each synced target UUID that resolves to a
 * player in the client level, it draws a cyan beam from the block centre to just below that
 * player's eyes. A beam is two crossed quads, each also emitted with reversed winding, drawn
 * twice: a thin opaque core and a wider aura at alpha 0.4. The texture scrolls along the beam with
 * game time.
 */
package ru.jalvatix.power_lag.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.UUID;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.joml.Matrix4f;

import ru.jalvatix.power_lag.PowerLag;

@OnlyIn(Dist.CLIENT)
public class FpsGeneratorRenderer implements BlockEntityRenderer<FpsGeneratorBlockEntity> {

    private static final ResourceLocation BEAM_TEXTURE = ResourceLocation.fromNamespaceAndPath(
            PowerLag.MODID,
            "textures/entity/fpsbeam.png"
    );

    public FpsGeneratorRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(FpsGeneratorBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        // No level or no synced targets means nothing to draw.
        if (blockEntity.getLevel() == null || blockEntity.getTargetPlayers().isEmpty()) return;

        Vec3 blockCenter = Vec3.atCenterOf(blockEntity.getBlockPos());

        for (UUID uuid : blockEntity.getTargetPlayers()) {
            Player player = blockEntity.getLevel().getPlayerByUUID(uuid);
            // Targets not present in this client level are skipped.
            if (player == null) continue;

            // The end point sits 0.1 blocks below the eye so the beam does not fill the view.
            Vec3 playerEyePos = player.getEyePosition(partialTick).subtract(0, 0.1, 0);

            renderLaserBeam(poseStack, bufferSource, blockCenter, playerEyePos, blockEntity.getLevel().getGameTime(), partialTick);
        }
    }

    private void renderLaserBeam(PoseStack poseStack, MultiBufferSource bufferSource, Vec3 start, Vec3 end, long gameTime, float partialTick) {
        // Both points are in world space, so diff is the beam vector regardless of the pose
        // origin.
        Vec3 diff = end.subtract(start);
        float length = (float) diff.length();

        if (length < 0.1f) return;

        poseStack.pushPose();

        // The pose starts at the block's corner; this moves it to the centre, matching the start
        // point.
        poseStack.translate(0.5F, 0.5F, 0.5F);

        float yRot = (float) Math.atan2(diff.x, diff.z);
        float diffXZ = (float) Math.sqrt(diff.x * diff.x + diff.z * diff.z);
        // For diff (0, 3, 4): yaw is 0, horizontal length is 4, and pitch is atan2(3, 4), about
        // 0.64 rad.
        float xRot = (float) Math.atan2(diff.y, diffXZ);

        // Only yaw goes into the pose, turning local +Z towards the target horizontally; pitch is
        // applied by hand in renderCrossBeam.
        poseStack.mulPose(Axis.YP.rotation(yRot));

        // A translucent type is needed so the aura's alpha blends.
        VertexConsumer consumer = bufferSource.getBuffer(RenderType.entityTranslucent(BEAM_TEXTURE));

        // V advances 0.05 per tick, and partialTick smooths it between ticks.
        float textureScroll = (gameTime + partialTick) * 0.05f;

        float r = 0.0f, g = 0.8f, b = 1.0f;

        // Ядро
        renderCrossBeam(consumer, poseStack, 0.05f, length, xRot, r, g, b, 1.0f, textureScroll);

        // Аура
        renderCrossBeam(consumer, poseStack, 0.15f, length, xRot, r, g, b, 0.4f, textureScroll * 0.5f);

        poseStack.popPose();
    }

    private void renderCrossBeam(VertexConsumer consumer, PoseStack poseStack, float radius, float length, float pitch, float r, float g, float b, float alpha, float scrollY) {
        // Taken after the translate and yaw rotation, so local coordinates below are relative to
        // the block centre.
        Matrix4f matrix = poseStack.last().pose();

        float u1 = 0.0f;
        float u2 = 1.0f;

        float v1 = scrollY;
        // V spans half the beam length, e.g. 2.5 units for a 5-block beam.
        float v2 = length * 0.5f + scrollY;

        float sinPitch = (float) Math.sin(pitch);
        float cosPitch = (float) Math.cos(pitch);

        // Tilts local +Z by pitch: with length 5 and pitch from the 3-4-5 example, endY = 3 and
        // endZ = 4, reaching the target.
        float endY = length * sinPitch;
        float endZ = length * cosPitch;

        // --- Плоскость 1 (Лицо) ---
        addVertex(consumer, matrix, -radius, endY, endZ, r, g, b, alpha, u1, v2);
        // The first quad is horizontal across local X, running from the origin to the end point.
        addVertex(consumer, matrix, -radius, 0, 0, r, g, b, alpha, u1, v1);
        addVertex(consumer, matrix, radius, 0, 0, r, g, b, alpha, u2, v1);
        addVertex(consumer, matrix, radius, endY, endZ, r, g, b, alpha, u2, v2);

        // The same quad with its vertices in reverse order.
        addVertex(consumer, matrix, radius, endY, endZ, r, g, b, alpha, u2, v2);
        addVertex(consumer, matrix, radius, 0, 0, r, g, b, alpha, u2, v1);
        addVertex(consumer, matrix, -radius, 0, 0, r, g, b, alpha, u1, v1);
        addVertex(consumer, matrix, -radius, endY, endZ, r, g, b, alpha, u1, v2);

        // --- Перпендикулярная плоскость  ---
        float rX = radius * cosPitch;
        // (0, cos, -sin) is perpendicular to the beam direction (0, sin, cos), so these offsets
        // widen the second quad across the beam in the vertical plane.
        float rY = radius * sinPitch;

        // The second quad's edges sit at plus and minus radius along that perpendicular, at both
        // ends.
        addVertex(consumer, matrix, 0, endY + rX, endZ - rY, r, g, b, alpha, u1, v2);
        addVertex(consumer, matrix, 0, rX, -rY, r, g, b, alpha, u1, v1);
        addVertex(consumer, matrix, 0, -rX, rY, r, g, b, alpha, u2, v1);
        addVertex(consumer, matrix, 0, endY - rX, endZ + rY, r, g, b, alpha, u2, v2);

        // Reverse-order copy of the second quad.
        addVertex(consumer, matrix, 0, endY - rX, endZ + rY, r, g, b, alpha, u2, v2);
        addVertex(consumer, matrix, 0, -rX, rY, r, g, b, alpha, u2, v1);
        addVertex(consumer, matrix, 0, rX, -rY, r, g, b, alpha, u1, v1);
        addVertex(consumer, matrix, 0, endY + rX, endZ - rY, r, g, b, alpha, u1, v2);
    }

    private void addVertex(VertexConsumer consumer, Matrix4f matrix, float x, float y, float z, float r, float g, float b, float a, float u, float v) {
        // 15728880 is the maximum packed light, so beams stay fully bright in the dark, and the
        // fixed upward normal keeps shading uniform.
        consumer.addVertex(matrix, x, y, z)
                .setColor(r, g, b, a)
                .setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(15728880)
                .setNormal(0, 1, 0);
    }

    @Override
    public boolean shouldRenderOffScreen(FpsGeneratorBlockEntity blockEntity) {
        // Beams can reach players up to the radius away, so they must still draw when the block
        // itself is off screen.
        return true;
    }
}
