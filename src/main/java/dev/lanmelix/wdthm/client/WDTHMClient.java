/*
 * Sets up the client side at startup. It fills ModelResolver's registries with lookups for each
 * entity type, registers the picture-in-picture model renderer and a HUD element drawn after chat,
 * and ticks HitTracker at the end of every client tick. The registered lambdas run later, when
 * ModelResolver first resolves a type, and the results are cached per type. A special resolver
 * takes priority over the default head search, and a registered layer function adds a copy of that
 * layer's model root to the result.
 */
package dev.lanmelix.wdthm.client;

import dev.lanmelix.wdthm.WDTHM;
import dev.lanmelix.wdthm.client.data.HitTracker;
import dev.lanmelix.wdthm.client.data.model.ModelResolver;
import dev.lanmelix.wdthm.client.gui.WDTHMHud;
import dev.lanmelix.wdthm.client.mixin.renderer.entity.DragonModelAccessor;
import dev.lanmelix.wdthm.client.mixin.renderer.entity.LivingEntityRendererAccessor;
import dev.lanmelix.wdthm.client.renderer.ModelPartRenderer;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.PictureInPictureRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.monster.breeze.BreezeModel;
import net.minecraft.client.model.monster.creaking.CreakingModel;
import net.minecraft.client.model.monster.ghast.GhastModel;
import net.minecraft.client.model.monster.phantom.PhantomModel;
import net.minecraft.client.model.monster.warden.WardenModel;
import net.minecraft.client.renderer.entity.BreezeRenderer;
import net.minecraft.client.renderer.entity.CreakingRenderer;
import net.minecraft.client.renderer.entity.GhastRenderer;
import net.minecraft.client.renderer.entity.PhantomRenderer;
import net.minecraft.client.renderer.entity.WardenRenderer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityTypes;

@SuppressWarnings({"UnstableApiUsage", "unused"})
public class WDTHMClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Registration goes first because ModelResolver stores entries with putIfAbsent and caches
        // results per type. A lookup made before a resolver is registered would be cached without
        // it, and any second registration for the same type is ignored.
        registerSpecialModels();

        // initialize picture in picture renderer for obtaining entity data
        PictureInPictureRendererRegistry.register(context -> new ModelPartRenderer());

        // register wdthm hud
        HudElementRegistry.attachElementAfter(VanillaHudElements.CHAT, Identifier.fromNamespaceAndPath(WDTHM.MOD_ID, WDTHM.MOD_ID + "_hud"), new WDTHMHud());
        // register entity hit tracker tick fabric event
        ClientTickEvents.END_CLIENT_TICK.register(client -> HitTracker.tick());
    }

    /**
     * Registers custom model resolvers for entities whose head parts need a special lookup.
     */
    private static void registerSpecialModels() {
        // creeper head is taken from the baked model layer
        ModelResolver.registerModel(EntityTypes.CREEPER, (client) -> {
            // Creeper goes into the MODELS map, which only resolve(Minecraft, EntityType)
            // consults. It bakes a fresh layer from the client's entity models instead of reading
            // a renderer.
            ModelPart root = client.getEntityModels().bakeLayer(ModelLayers.CREEPER);
            ModelPart head = root.getChild("head");
            // The two-argument constructor copies each part and its children at the initial pose,
            // so the caller never holds the baked part itself.
            return new ModelResolver.ResolvedModelParts(
                    List.of(head),
                    Identifier.withDefaultNamespace("textures/entity/creeper/creeper.png")
            );
        });

        ModelResolver.registerSpecial(EntityTypes.ENDER_DRAGON, (renderer) -> {
            // The model is read through DragonModelAccessor rather than from the renderer class,
            // and the texture path is fixed instead of taken from a render state.
            EntityModel<?> model = ((DragonModelAccessor) renderer).getModel();
            ModelPart root = model.root();
            return new ModelResolver.ResolvedModelParts(
                    List.of(root.getChild("head")),
                    Identifier.withDefaultNamespace("textures/entity/enderdragon/dragon.png")
            );
        });

        // The warden head sits under bone and body, below the root's direct children that the
        // default HEAD_NAMES search checks, so the full path is walked here. Every name in such a
        // chain must exist in the model.
        ModelResolver.registerSpecial(EntityTypes.WARDEN, (renderer) -> {
            WardenRenderer wardenRenderer = (WardenRenderer) renderer;
            WardenModel model = wardenRenderer.getModel();
            // A freshly created render state gives the texture for default state values, not for
            // the entity that was hit, as in ModelResolver's default path.
            Identifier texture = wardenRenderer.getTextureLocation(wardenRenderer.createRenderState());

            ModelPart root = model.root();
            ModelPart bone = root.getChild("bone");
            ModelPart body = bone.getChild("body");
            ModelPart head = body.getChild("head");

            return new ModelResolver.ResolvedModelParts(
                    List.of(head),
                    texture
            );
        });

        ModelResolver.registerSpecial(EntityTypes.BREEZE, (renderer) -> {
            BreezeRenderer breezeRenderer = (BreezeRenderer) renderer;
            BreezeModel model = breezeRenderer.getModel();
            Identifier texture = breezeRenderer.getTextureLocation(breezeRenderer.createRenderState());

            ModelPart root = model.root();
            ModelPart head = root.getChild("body").getChild("head");

            return new ModelResolver.ResolvedModelParts(
                    List.of(head),
                    texture
            );
        });

        // Phantom also has a layer function below, so the resolved result also gets that layer's
        // copied model root.
        ModelResolver.registerSpecial(EntityTypes.PHANTOM, (renderer) -> {
            PhantomRenderer phantomRenderer = (PhantomRenderer) renderer;
            Identifier texture = phantomRenderer.getTextureLocation(phantomRenderer.createRenderState());

            PhantomModel model = phantomRenderer.getModel();

            ModelPart root = model.root();
            ModelPart head = root.getChild("body").getChild("head");

            return new ModelResolver.ResolvedModelParts(
                    List.of(head),
                    texture
            );
        });

        ModelResolver.registerSpecial(EntityTypes.CREAKING, (renderer) -> {
            CreakingRenderer<?> creakingRenderer = (CreakingRenderer<?>) renderer;
            CreakingModel model = creakingRenderer.getModel();
            Identifier texture = creakingRenderer.getTextureLocation(creakingRenderer.createRenderState());

            ModelPart root = model.root();

            // The model root has its own child named root, so the name appears twice in this path.
            ModelPart head = root.getChild("root").getChild("upper_body").getChild("head");
            return new ModelResolver.ResolvedModelParts(
                    List.of(head),
                    texture
            );
        });

        ModelResolver.registerSpecial(EntityTypes.GHAST, (renderer) -> {
            GhastRenderer ghastRenderer = (GhastRenderer) renderer;
            GhastModel model = ghastRenderer.getModel();
            Identifier texture = ghastRenderer.getTextureLocation(ghastRenderer.createRenderState());

            ModelPart root = model.root();
            // Ghast resolves to its whole body part, children included, rather than to a separate
            // head.
            ModelPart body = root.getChild("body");

            return new ModelResolver.ResolvedModelParts(
                    List.of(body),
                    texture
            );
        });

        // use the first render layer of these renderers as an extra layer
        ModelResolver.registerLayerRenderer(EntityTypes.ENDERMAN, (renderer) -> ((LivingEntityRendererAccessor<?, ?>) renderer).getLayers().getFirst());
        // Each of these casts the renderer to the accessor for its layer list and takes the first
        // entry, and List.getFirst throws on an empty list. addLayerRenderer then copies that
        // layer's whole parent model root, keeping only the first copy stored for each layer
        // object.
        ModelResolver.registerLayerRenderer(EntityTypes.SPIDER, (renderer) -> ((LivingEntityRendererAccessor<?, ?>) renderer).getLayers().getFirst());
        ModelResolver.registerLayerRenderer(EntityTypes.CAVE_SPIDER, (renderer) -> ((LivingEntityRendererAccessor<?, ?>) renderer).getLayers().getFirst());
        ModelResolver.registerLayerRenderer(EntityTypes.PHANTOM, (renderer) -> ((LivingEntityRendererAccessor<?, ?>) renderer).getLayers().getFirst());
        ModelResolver.registerLayerRenderer(EntityTypes.CREAKING, (renderer) -> ((LivingEntityRendererAccessor<?, ?>) renderer).getLayers().getFirst());
    }

}
