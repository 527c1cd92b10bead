/*
 * Maps player UUIDs to skin texture identifiers, falling back to the default skin for any UUID not
 * cached. A skin is refreshed by building a throwaway RemotePlayer in the current client level
 * from a bare profile with that UUID, then reading its skin body texture.
 */
package dev.lanmelix.wdthm.client.data.skin;

import com.mojang.authlib.GameProfile;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.Identifier;

public class SkinCache {
    private final Minecraft minecraft = Minecraft.getInstance();
    private final Map<UUID, Identifier> skinCache = new HashMap<>();

    // Seeds the default skin, then resolves the player's skin texture through a remote player instance
    public void addOrReplaceSkin(UUID playerId) {
        if (!skinCache.containsKey(playerId))
            skinCache.put(playerId, DefaultPlayerSkin.get(playerId).body().texturePath());
        RemotePlayer player = new RemotePlayer(minecraft.level, new GameProfile(playerId, ""));
        // Runs on every call and overwrites the seeded default, so the entry always holds whatever
        // the new remote player reports at that moment.
        skinCache.put(playerId, player.getSkin().body().texturePath());
    }

    public Identifier getSkin(UUID uuid) {
        Identifier skin = skinCache.get(uuid);
        return skin == null ? DefaultPlayerSkin.get(uuid).body().texturePath() : skin;
    }

}
