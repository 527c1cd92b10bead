/*
 * Checks what the HUD draws for live trackers: a rotated arrow toward each source, plus a player's
 * face beside it or a mob's head model rendered into a picture-in-picture. Each test hits the
 * player through StandInClient, renders one frame with CLIENT.render(1) and inspects its blits,
 * picture-in-picture entries and submitted model parts.
 */
package dev.lanmelix.wdthm.client;

import static dev.lanmelix.wdthm.client.StandInClient.CLIENT;
import static dev.lanmelix.wdthm.client.StandInClient.hurt;
import static dev.lanmelix.wdthm.client.StandInClient.remove;
import static dev.lanmelix.wdthm.client.StandInClient.spawn;
import static dev.lanmelix.wdthm.client.StandInClient.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.Identifier;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.item.PrimedTnt;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HudTest {
    /**
     * The arrow texture, which drawn uses to tell arrow blits apart from face blits.
     */
    private static final Identifier INDICATOR = Identifier.fromNamespaceAndPath("wdthm", "textures/hud/indicator.png");

    @BeforeEach
    void endEarlierTrackers() {
        StandInClient.reset();
    }

    /**
     * The mob is both cause and direct source of a mob attack on the local player, which gives it
     * a tracker.
     */
    private static Entity hitBy(EntityType<?> type, double x, double z) {
        Entity mob = spawn(new Entity(type, CLIENT.level), x, z);
        hurt(CLIENT.player, DamageTypes.MOB_ATTACK, mob.getId(), mob.getId());
        return mob;
    }

    /**
     * Formats each blit as "x,y rotation u,v colour" and sorts them, so assertions ignore the
     * order in which blits are drawn.
     */
    private static List<String> drawn(GameRenderer.Frame frame, Identifier texture) {
        return frame.blits().stream().filter(blit -> blit.texture().equals(texture))
                .map(blit -> "%.1f,%.1f %.2f %.0f,%.0f %08X".formatted(blit.x(), blit.y(), blit.rotation(), blit.u(), blit.v(), blit.color()))
                .sorted().toList();
    }

    private static Set<RenderType> renderTypes(GameRenderer.Frame frame) {
        return frame.parts().stream().map(SubmitNodeCollector.Submitted::renderType).collect(Collectors.toSet());
    }

    private static RenderType texturedAs(String texture) {
        return new RenderType("text", Identifier.withDefaultNamespace(texture));
    }

    @Test
    void arrowPointsAtTheSourceAndFades() {
        CLIENT.player.setYRot(90); // looking toward -X, so +Z is on the left and -Z on the right
        // Looking toward -X, the zombie at (-5, 0) is straight ahead, the removed one at (0, 5) is
        // on the left and the kept TNT position at (0, -5) is on the right. Their arrows sit 15
        // pixels from (240, 135), up, left and right, with rotations 0, -1.57 and 1.57.
        hitBy(EntityTypes.ZOMBIE, -5, 0);
        remove(hitBy(EntityTypes.ZOMBIE, 0, 5));
        PrimedTnt tnt = spawn(new PrimedTnt(EntityTypes.TNT, CLIENT.level), 0, -5);
        remove(tnt);
        hurt(CLIENT.player, DamageTypes.EXPLOSION, -1, tnt.getId());

        assertEquals(List.of("225.0,135.0 -1.57 0,0 FFFF0000", "240.0,120.0 0.00 0,0 FFFF0000", "255.0,135.0 1.57 0,0 FFFF0000"),
                drawn(CLIENT.render(1), INDICATOR));
        // Halfway through the 20-tick life, every blit shares the single colour 0x7FFF7F7F instead
        // of the opaque FFFF0000.
        tick(10);
        assertEquals(Set.of(0x7FFF7F7F), CLIENT.render(1).blits().stream().map(GuiGraphicsExtractor.Blit::color).collect(Collectors.toSet()));
    }

    @Test
    void anotherPlayersFaceAndHatAreDrawnBeyondTheArrow() {
        RemotePlayer other = spawn(new RemotePlayer(CLIENT.level, new GameProfile(UUID.randomUUID(), "Other")), 5, 0);
        hurt(CLIENT.player, DamageTypes.PLAYER_ATTACK, other.getId(), other.getId());

        GameRenderer.Frame frame = CLIENT.render(1);
        // With yaw 0, a player at (5, 0) is on the left, so the face (u 8, v 8) and the hat (u 40,
        // v 8) from the skin texture both sit at 211,135, further out than the left arrow at 225.
        assertEquals(List.of("211.0,135.0 0.00 40,8 FFFFFFFF", "211.0,135.0 0.00 8,8 FFFFFFFF"),
                drawn(frame, DefaultPlayerSkin.get(other.getUUID()).body().texturePath()));
        assertTrue(frame.picturesInPicture().isEmpty());
    }

    @Test
    void mobHeadIsCentredAndScaledInAPictureInPicture() {
        hitBy(EntityTypes.ZOMBIE, 0, 5);

        GameRenderer.Frame frame = CLIENT.render(1);
        // The zombie is straight ahead, so the 48x48 head box is centred on x 240 (216 + 24) and
        // spans y 76 to 124.
        assertEquals(new ScreenRectangle(216, 76, 48, 48), frame.picturesInPicture().getFirst().bounds());
        SubmitNodeCollector.Submitted head = frame.parts().getFirst();
        assertEquals(1, frame.parts().size());
        assertEquals(texturedAs("textures/entity/zombie/zombie.png"), head.renderType());
        assertEquals(0xFFFFFFFF, head.color());
        // The head is the only part, drawn untinted in the zombie texture, with the pose scaled by
        // 16 and translated by -20 on y (m31).
        assertEquals(16, head.pose().m00());
        assertEquals(-20, head.pose().m31());
    }

    @Test
    void eyesLayerIsSubmittedWithItsOwnRenderType() {
        hitBy(EntityTypes.ENDERMAN, 0, 5);

        GameRenderer.Frame frame = CLIENT.render(1);
        RenderType eyes = new RenderType("eyes", Identifier.withDefaultNamespace("textures/entity/enderman/enderman_eyes.png"));
        assertEquals(Set.of(texturedAs("textures/entity/enderman/enderman.png"), eyes), renderTypes(frame));
        assertEquals(1, frame.parts().stream().filter(part -> part.renderType().equals(eyes)).count());
    }

    @Test
    void specialResolversFindTheirHeads() {
        hitBy(EntityTypes.ENDER_DRAGON, 0, 5);
        hitBy(EntityTypes.WARDEN, 5, 0);
        hitBy(EntityTypes.BREEZE, -5, 0);
        hitBy(EntityTypes.PHANTOM, 0, -5);
        hitBy(EntityTypes.CREAKING, 4, 4);
        hitBy(EntityTypes.GHAST, -4, 4);

        // containsAll lets other parts, such as extra layers, sit in the set, and the message
        // prints the whole set on failure.
        Set<RenderType> types = renderTypes(CLIENT.render(1));
        assertTrue(types.containsAll(Set.of(texturedAs("textures/entity/enderdragon/dragon.png"),
                texturedAs("textures/entity/warden/warden.png"), texturedAs("textures/entity/breeze/breeze.png"),
                texturedAs("textures/entity/phantom.png"), texturedAs("textures/entity/creaking/creaking.png"),
                texturedAs("textures/entity/ghast/ghast.png"))), types.toString());
    }

    @Test
    void aSourceWithNoLivingRendererGetsOnlyTheArrow() {
        hitBy(EntityTypes.TNT, 0, 5);

        GameRenderer.Frame frame = CLIENT.render(1);
        // TNT has no living renderer, so its tracker gets one arrow and no head.
        assertEquals(1, drawn(frame, INDICATOR).size());
        assertTrue(frame.picturesInPicture().isEmpty());
    }

    @Test
    void unloadedCreeperUsesTheBakedLayer() {
        // The creeper is removed right after its hit, yet its head is still drawn in the creeper
        // texture.
        remove(hitBy(EntityTypes.CREEPER, 0, 5));

        assertEquals(Set.of(texturedAs("textures/entity/creeper/creeper.png")), renderTypes(CLIENT.render(1)));
    }

    @Test
    void nothingIsDrawnOnceTheTrackersEnd() {
        hitBy(EntityTypes.ZOMBIE, 0, 5);
        // Twenty ticks end the tracker, leaving the frame with no blits, pictures or parts.
        tick(20);

        GameRenderer.Frame frame = CLIENT.render(1);
        assertTrue(frame.blits().isEmpty() && frame.picturesInPicture().isEmpty() && frame.parts().isEmpty());
    }
}
