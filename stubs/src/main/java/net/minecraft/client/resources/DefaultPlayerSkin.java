// Stand-in for Minecraft's DefaultPlayerSkin: picks one of a few default skins from a player's UUID.
package net.minecraft.client.resources;

import java.util.List;
import java.util.UUID;

import net.minecraft.resources.Identifier;

public final class DefaultPlayerSkin {
    private static final List<String> NAMES = List.of("steve", "alex", "ari", "kai", "noor");

    public static PlayerSkin get(UUID uuid) {
        String name = NAMES.get(Math.floorMod(uuid.hashCode(), NAMES.size()));
        return new PlayerSkin(new PlayerSkin.Texture(Identifier.withDefaultNamespace("textures/entity/player/wide/" + name + ".png")));
    }
}
