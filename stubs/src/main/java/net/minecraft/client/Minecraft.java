// Stand-in for Minecraft's client: loads the mod the way Fabric does, from inside its constructor, then joins a
// world, ticks and draws frames when its caller says so.
package net.minecraft.client;

import com.mojang.authlib.GameProfile;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.impl.StandInLoader;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.Entity;

public class Minecraft {
    private static Minecraft instance;
    public final GameRenderer gameRenderer;
    public ClientLevel level;
    public LocalPlayer player;
    private final EntityModelSet entityModels = new EntityModelSet();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(entityModels);

    public Minecraft() {
        instance = this;
        StandInLoader.entrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        StandInLoader.entrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        gameRenderer = new GameRenderer(this);
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public EntityModelSet getEntityModels() {
        return entityModels;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    public ClientPacketListener joinWorld(GameProfile profile) {
        level = new ClientLevel();
        player = new LocalPlayer(level, profile);
        level.addEntity(player);
        return new ClientPacketListener(level);
    }

    /**
     * Only old positions and end-tick listeners run here, unlike Minecraft, which also ticks the
     * level, GUI and screen.
     */
    public void tick() {
        level.entitiesForRendering().forEach(Entity::setOldPos);
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(this));
    }

    public GameRenderer.Frame render(float partialTick) {
        return gameRenderer.render(this, new DeltaTracker(partialTick));
    }
}
