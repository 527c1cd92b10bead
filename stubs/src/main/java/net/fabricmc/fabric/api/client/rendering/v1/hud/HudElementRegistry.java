// Stand-in for Fabric API's HudElementRegistry: the HUD layers in the order the frame draws them.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    /**
     * Holds only chat and the player list, unlike Fabric API, which lists every vanilla HUD layer.
     */
    private static final List<Map.Entry<Identifier, HudElement>> ELEMENTS = new ArrayList<>(List.of(
            Map.entry(VanillaHudElements.CHAT, (graphics, deltaTracker) -> {}),
            Map.entry(VanillaHudElements.PLAYER_LIST, (graphics, deltaTracker) -> {})));

    public static void attachElementAfter(Identifier after, Identifier id, HudElement element) {
        for (int i = 0; i < ELEMENTS.size(); i++) {
            if (ELEMENTS.get(i).getKey().equals(after)) {
                ELEMENTS.add(i + 1, Map.entry(id, element));
                return;
            }
        }
        throw new IllegalArgumentException("No HUD element " + after);
    }

    public static List<Map.Entry<Identifier, HudElement>> elements() {
        return ELEMENTS;
    }
}
