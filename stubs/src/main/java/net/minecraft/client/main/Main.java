// Stand-in for Minecraft's client main: starts the client with the mod loaded, plays a few damage and removal
// packets, ticks and draws a frame, then ticks the trackers out and draws again, printing what was drawn.
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;
import com.mojang.datafixers.util.Either;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.protocol.game.ClientboundDamageEventPacket;
import net.minecraft.network.protocol.game.ClientboundRemoveEntitiesPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.item.PrimedTnt;

public class Main {
    /**
     * The arguments are ignored, unlike Minecraft's main, which parses them into the game
     * configuration.
     */
    public static void main(String[] args) {
        Minecraft client = new Minecraft();
        ClientPacketListener connection = client.joinWorld(new GameProfile(UUID.randomUUID(), "Player"));
        int player = client.player.getId();
        Entity zombie = spawn(client, new Entity(EntityTypes.ZOMBIE, client.level), 0, 5);
        Entity other = spawn(client, new RemotePlayer(client.level, new GameProfile(UUID.randomUUID(), "Other")), 5, 0);
        Entity tnt = spawn(client, new PrimedTnt(EntityTypes.TNT, client.level), -3, -4);

        System.out.println("A zombie ahead and another player to the left hit the player.");
        connection.handleDamageEvent(damage(player, DamageTypes.MOB_ATTACK, zombie.getId(), zombie.getId()));
        connection.handleDamageEvent(damage(player, DamageTypes.PLAYER_ATTACK, other.getId(), other.getId()));
        System.out.println("A TNT behind and to the right is removed, then its explosion hits the player.");
        connection.handleRemoveEntities(new ClientboundRemoveEntitiesPacket(tnt.getId()));
        connection.handleDamageEvent(damage(player, DamageTypes.EXPLOSION, -1, tnt.getId()));
        System.out.println("The player falls (no source), then drowns (filtered).");
        connection.handleDamageEvent(damage(player, DamageTypes.FALL, -1, -1));
        connection.handleDamageEvent(damage(player, DamageTypes.DROWN, -1, -1));

        client.tick();
        print("Frame after one tick:", client.render(1));
        for (int i = 0; i < 20; i++) {
            client.tick();
        }
        print("Frame after 20 more ticks:", client.render(1));
    }

    private static Entity spawn(Minecraft client, Entity entity, double x, double z) {
        entity.setPos(x, 0, z);
        client.level.addEntity(entity);
        return entity;
    }

    private static ClientboundDamageEventPacket damage(int target, ResourceKey<DamageType> type, int cause, int direct) {
        return new ClientboundDamageEventPacket(target, () -> Either.left(type), cause, direct);
    }

    private static void print(String title, GameRenderer.Frame frame) {
        System.out.println(title + " " + frame.blits().size() + " blits, " + frame.parts().size() + " model parts");
        frame.blits().forEach(blit -> System.out.printf("  blit %s at (%.1f, %.1f) rotated %.2f rad, uv (%.0f, %.0f), colour %08X%n",
                blit.texture(), blit.x(), blit.y(), blit.rotation(), blit.u(), blit.v(), blit.color()));
        frame.parts().forEach(part -> System.out.printf("  part %s %s, colour %08X, pose%n%s",
                part.renderType().name(), part.renderType().texture(), part.color(), part.pose()));
    }
}
