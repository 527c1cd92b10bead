// Stand-in for Minecraft's Player: an entity with a game profile, whose UUID is the profile's.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;

public class Player extends Entity {
    public Player(ClientLevel level, GameProfile profile) {
        super(EntityTypes.PLAYER, level);
        this.uuid = profile.id();
    }
}
