/*
 * Draws a damage direction indicator around the screen centre for each entry in HitTracker's
 * trackers. For each entry it takes the source entity's interpolated position, or the record's
 * last stored position when the entity is no longer in the level. It turns the horizontal offset
 * from the camera into a screen angle and blits a rotated indicator sprite 15 units from the
 * centre. Player sources also get their face drawn further out from SkinCache; other sources get a
 * 3D model picture-in-picture resolved through ModelResolver. Every element fades with the
 * record's remaining ticks.
 */
package dev.lanmelix.wdthm.client.gui;

import dev.lanmelix.wdthm.WDTHM;
import dev.lanmelix.wdthm.client.data.HitTracker;
import dev.lanmelix.wdthm.client.data.model.ModelResolver;
import dev.lanmelix.wdthm.client.data.skin.SkinCache;
import dev.lanmelix.wdthm.client.renderer.ModelPartRenderState;

import java.util.UUID;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class WDTHMHud implements HudElement {

    private static final boolean DEBUG = false;
    private static final Identifier INDICATOR_TEXTURE = Identifier.fromNamespaceAndPath(WDTHM.MOD_ID, "textures/hud/indicator.png");
    /**
     * The indicator is drawn at its full 8x8 texture size, and the HALF_SIZE offsets centre it on
     * the translated point so rotation turns it about its middle.
     */
    private static final int SPRITE_SIZE = 8;
    private static final int HALF_SIZE = SPRITE_SIZE / 2;

    private final Minecraft client = Minecraft.getInstance();
    private final SkinCache skinCache = new SkinCache();

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        // Entities are looked up through the level, so nothing is drawn before a world is loaded.
        if (client.level == null) return;
        Camera camera = client.gameRenderer.mainCamera();
        float partialTick = deltaTracker.getGameTimeDeltaPartialTick(true);

        HitTracker.getTrackers().forEach((id, trackerData) -> {
            Entity entity = client.level.getEntity(id);
            double damageSourceX, damageSourceZ;
            if (entity != null) {
                Vec3 lerpedPos = entity.getPosition(partialTick);
                damageSourceX = lerpedPos.x;
                damageSourceZ = lerpedPos.z;
            } else {
                Vec3 damagePos = trackerData.getLastPos();
                damageSourceX = damagePos.x;
                damageSourceZ = damagePos.z;
            }
            double dx = damageSourceX - camera.position().x;
            double dz = damageSourceZ - camera.position().z;

            float cameraYaw = Mth.wrapDegrees(camera.yRot());
            // Rotate the relative position to align with the player's "Front"
            double cameraYawRadians = Math.toRadians(cameraYaw);
            double localX = dx * Math.cos(-cameraYawRadians) - dz * Math.sin(-cameraYawRadians);
            double localZ = dx * Math.sin(-cameraYawRadians) + dz * Math.cos(-cameraYawRadians);

            // Map 3D coordinates to 2D screen angle
            // atan2(-localX, localZ) converts 3D space so that 0 radians is forward (North/Up on screen)
            double screenAngle = Math.atan2(-localX, localZ);

            double screenCenterX = graphics.guiWidth() / 2.0;
            double screenCenterY = graphics.guiHeight() / 2.0;
            double radius = 15;

            // Y is subtracted, so angle 0 points up. With yaw 0 (facing +Z), a source at dx=0,
            // dz=5 gives localZ=5 and angle 0, straight above centre. A source at dx=5, dz=0 gives
            // localX=5 and angle -π/2, placing the indicator 15 units left of centre.
            double indicatorXPos = screenCenterX + radius * Math.sin(screenAngle);
            double indicatorYPos = screenCenterY - radius * Math.cos(screenAngle);

            // The sprite turns by the same angle as its place on the ring, so its orientation
            // follows its direction from the centre.
            float rotationRadians = (float) screenAngle;

            graphics.pose().pushMatrix();
            graphics.pose().translate((float) indicatorXPos, (float) indicatorYPos);
            graphics.pose().rotate(rotationRadians);
            // With the tint on, a full tracker draws opaque red, and it fades toward transparent
            // white as ticks run out.
            graphics.blit(RenderPipelines.GUI_TEXTURED, INDICATOR_TEXTURE, -HALF_SIZE, -HALF_SIZE, 0, 0, SPRITE_SIZE, SPRITE_SIZE, SPRITE_SIZE, SPRITE_SIZE, SPRITE_SIZE, SPRITE_SIZE, getARGB(trackerData.ticksRemaining, true));
            graphics.pose().popMatrix();

            if (entity instanceof Player) {
                // The skin is re-resolved for every player source on each HUD frame before the
                // face is read back from the cache.
                skinCache.addOrReplaceSkin(entity.getUUID());

                // The face sits on an outer ring at 29 units, beyond the indicator at 15, along
                // the same angle.
                double playerFaceRadius = 29;
                double playerFacePosX = screenCenterX + playerFaceRadius * Math.sin(screenAngle);
                double playerFacePosY = screenCenterY - playerFaceRadius * Math.cos(screenAngle);

                graphics.pose().pushMatrix();
                graphics.pose().translate((float) playerFacePosX, (float) playerFacePosY);
                extractPlayerFaceRenderState(graphics, entity.getUUID(), trackerData);
                graphics.pose().popMatrix();
            }

            if (!(entity instanceof Player)) {
                extractEntityFaceRenderState(graphics, indicatorXPos, indicatorYPos, rotationRadians, trackerData, entity);
            }
        });
    }

    private void extractPlayerFaceRenderState(GuiGraphicsExtractor graphics, UUID playerUUID, HitTracker.HitRecord trackerData) {
        Identifier skinTexture = skinCache.getSkin(playerUUID);

        int argb = getARGB(trackerData.ticksRemaining);

        // Draws the 8x8 face region at (8,8) of the 64x64 skin, then the hat layer at (40,8) over
        // it. Both are centred on the translated point, untinted, and fade only in alpha.
        graphics.blit(RenderPipelines.GUI_TEXTURED, skinTexture, -HALF_SIZE, -HALF_SIZE, 8, 8, 8, 8, 8, 8, 64, 64, argb);
        graphics.blit(RenderPipelines.GUI_TEXTURED, skinTexture, -HALF_SIZE, -HALF_SIZE, 40, 8, 8, 8, 8, 8, 64, 64, argb);
    }

    private void extractEntityFaceRenderState(GuiGraphicsExtractor graphics, double indicatorXPos, double indicatorYPos, float rotationRadians, HitTracker.HitRecord trackerData, Entity entity) {
        ModelResolver.ResolvedModelParts resolved;
        // With no live entity, the model is resolved from the entity type stored in the record
        // instead.
        if (entity == null) {
            resolved = ModelResolver.resolve(client, trackerData.entityType);
        } else {
            resolved = ModelResolver.resolve(entity);
        }
        // Nothing is drawn when no model parts can be resolved for the source.
        if (resolved == null || resolved.parts() == null || resolved.parts().isEmpty())
            return;

        final int pipScreenSize = 48;
        final int halfPipScreenSize = pipScreenSize / 2;

        double dirX = Math.sin(rotationRadians);
        double dirY = -Math.cos(rotationRadians);
        float pipOffset = -7.5f;
        // 4 - 7.5 + 24 = 20.5 units outward from the indicator centre, so the inner edge of the
        // 48-unit box sits 3.5 units inward of the indicator centre and overlaps it.
        double distanceToPipCenter = (HALF_SIZE + pipOffset) + halfPipScreenSize;

        double centerX = indicatorXPos + dirX * distanceToPipCenter;
        double centerY = indicatorYPos + dirY * distanceToPipCenter;
        // Bounds are integer GUI coordinates, so the centre is rounded first; x1 and y1 are x0 and
        // y0 plus the box size.
        int roundedCenterX = (int) Math.round(centerX);
        int roundedCenterY = (int) Math.round(centerY);

        int x0 = roundedCenterX - halfPipScreenSize;
        int y0 = roundedCenterY - halfPipScreenSize;
        int x1 = x0 + pipScreenSize;
        int y1 = y0 + pipScreenSize;

        ScreenRectangle pipBounds = new ScreenRectangle(x0, y0, pipScreenSize, pipScreenSize);
        graphics.guiRenderState.addPicturesInPictureState(new ModelPartRenderState(resolved, getARGB(trackerData.ticksRemaining), x0, y0, x1, y1, pipBounds));
    }

    private static int getARGB(int ticksRemaining, boolean applyTint) {
        // Clamping keeps progress within 0 to 1 even for negative or oversized tick counts. At
        // half the duration, progress is 0.5, giving a=127. With the tint, g=b=127, so the result
        // is 0x7FFF7F7F; without it, 0x7FFFFFFF.
        int clampedTicks = Math.clamp(ticksRemaining, 0, HitTracker.TRACKER_DURATION);
        float progress = (float) clampedTicks / HitTracker.TRACKER_DURATION;
        int a = (int) (255.0f * progress);
        int r = 0xFF;
        int g = applyTint ? (int) (255.0f * (1.0f - progress)) : 0xFF;
        int b = applyTint ? (int) (255.0f * (1.0f - progress)) : 0xFF;
        return (a << 24 | r << 16 | g << 8 | b);
    }

    private static int getARGB(int ticksRemaining) {
        return getARGB(ticksRemaining, false);
    }

}
