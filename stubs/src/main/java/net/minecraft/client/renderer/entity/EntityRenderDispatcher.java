// Stand-in for Minecraft's EntityRenderDispatcher: one renderer per entity type, for the types the mod names, a plain
// zombie and primed TNT.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.monster.breeze.BreezeModel;
import net.minecraft.client.model.monster.creaking.CreakingModel;
import net.minecraft.client.model.monster.dragon.EnderDragonModel;
import net.minecraft.client.model.monster.ghast.GhastModel;
import net.minecraft.client.model.monster.phantom.PhantomModel;
import net.minecraft.client.model.monster.warden.WardenModel;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;

public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRenderer<?, ?>> renderers = new HashMap<>();
    private final EntityModelSet models;

    public EntityRenderDispatcher(EntityModelSet models) {
        this.models = models;
        renderers.put(EntityTypes.WARDEN, new WardenRenderer(new WardenModel(bake("warden"))));
        renderers.put(EntityTypes.BREEZE, new BreezeRenderer(new BreezeModel(bake("breeze"))));
        renderers.put(EntityTypes.PHANTOM, new PhantomRenderer(new PhantomModel(bake("phantom"))));
        renderers.put(EntityTypes.CREAKING, new CreakingRenderer<>(new CreakingModel(bake("creaking"))));
        renderers.put(EntityTypes.GHAST, new GhastRenderer(new GhastModel(bake("ghast"))));
        renderers.put(EntityTypes.ENDER_DRAGON, new EnderDragonRenderer(new EnderDragonModel(bake("ender_dragon"))));
        // Primed TNT gets an empty renderer here, unlike Minecraft's TNT renderer.
        renderers.put(EntityTypes.TNT, new EntityRenderer<>() {});
        renderers.put(EntityTypes.ZOMBIE, living("zombie", "zombie/zombie", null));
        renderers.put(EntityTypes.CREEPER, living("creeper", "creeper/creeper", null));
        renderers.put(EntityTypes.ENDERMAN, living("enderman", "enderman/enderman", "enderman/enderman_eyes"));
        renderers.put(EntityTypes.SPIDER, living("spider", "spider/spider", "spider_eyes"));
        renderers.put(EntityTypes.CAVE_SPIDER, living("spider", "spider/cave_spider", "spider_eyes"));
    }

    public EntityRenderer<?, ?> getRenderer(Entity entity) {
        // A type not put in the map above gives null here, unlike Minecraft, which has a renderer
        // for every type.
        return renderers.get(entity.getType());
    }

    private ModelPart bake(String layer) {
        return models.bakeLayer(new ModelLayerLocation(Identifier.withDefaultNamespace(layer), "main"));
    }

    private LivingEntityRenderer<Entity, LivingEntityRenderState, EntityModel<LivingEntityRenderState>> living(String layer, String texture, String eyes) {
        return new LivingEntityRenderer<>(new EntityModel<>(bake(layer)), "textures/entity/" + texture + ".png",
                eyes == null ? null : "textures/entity/" + eyes + ".png");
    }
}
