/*
 * Checks that starting the host loads the mod and registers its HUD element, picture-in-picture
 * renderer and tick listener.
 */
package dev.lanmelix.wdthm.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.lanmelix.wdthm.client.gui.WDTHMHud;
import dev.lanmelix.wdthm.client.renderer.ModelPartRenderState;

import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

class LoadTest {

    @Test
    void hostStartsTheModAndItRegistersItsParts() {
        // Reading CLIENT initialises StandInClient, which creates the client and joins a world
        // before anything below is checked.
        var client = StandInClient.CLIENT;
        List<Map.Entry<Identifier, HudElement>> elements = HudElementRegistry.elements();
        int chat = elements.stream().map(Map.Entry::getKey).toList().indexOf(VanillaHudElements.CHAT);
        // The element right after chat in draw order must be the mod's HUD.
        Map.Entry<Identifier, HudElement> next = elements.get(chat + 1);
        assertEquals(Identifier.fromNamespaceAndPath("wdthm", "wdthm_hud"), next.getKey());
        assertInstanceOf(WDTHMHud.class, next.getValue());

        // At least one created picture-in-picture renderer must take ModelPartRenderState.
        assertTrue(client.gameRenderer.pictureInPictureRenderers().stream()
                .anyMatch(renderer -> renderer.getRenderStateClass() == ModelPartRenderState.class));
        // Only checks that some end-of-tick listener exists.
        assertFalse(ClientTickEvents.END_CLIENT_TICK.listeners().isEmpty());
    }
}
