package dev.lanmelix.wdthm.client.data.model;

import dev.lanmelix.wdthm.client.mixin.renderer.entity.ModelPartAccessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import org.jetbrains.annotations.Nullable;

/**
 * Finds and creates models from entity renderers for vanilla and supported modded entities.
 * <p>
 * Models for entities are retrieved from either:
 * <ul>
 *   <li>the entity's renderer, or a registered resolver working on that renderer</li>
 *   <li>a registered resolver using baked model layers from the client (e.g creeper)</li>
 * </ul>
 *
 * @see ModelResolver.ResolvedModelParts
 */
public class ModelResolver {

    /**
     * One entry per entity type, shared by both resolve methods and never cleared. The first path
     * to resolve a type decides what every later caller gets.
     */
    private static final Map<EntityType<?>, ResolvedModelParts> CACHE = new HashMap<>();
    /**
     * MODELS is read only by resolve(Minecraft, EntityType), and SPECIAL_MODELS only by
     * resolve(Entity).
     */
    private static final Map<EntityType<?>, Function<Minecraft, ResolvedModelParts>> MODELS = new HashMap<>();
    private static final Map<EntityType<?>, Function<EntityRenderer<?, ?>, ResolvedModelParts>> SPECIAL_MODELS = new HashMap<>();
    private static final Map<EntityType<?>, Function<EntityRenderer<?, ?>, RenderLayer<?, ?>>> RENDER_LAYERS = new HashMap<>();

    // potential head part names looked up on the model root
    private static final List<String> HEAD_NAMES = List.of("head", "real_head", "center_head");

    /**
     * Returns a list of all {@link ModelPart} for a given {@link EntityModel}.
     *
     * @param parts  list of all parts
     * @param texture model texture
     *
     * @see ModelResolver#resolve(Entity)
     * @see ModelResolver#resolve(Minecraft, EntityType)
     */
    public record ResolvedModelParts(List<ModelPart> parts, Identifier texture, Map<RenderLayer<?, ?>, List<ModelPart>> renderLayers) {
        // copies of the model parts parsed from the renderer
        public ResolvedModelParts(List<ModelPart> parts, Identifier texture) {
            // Parts are copied when resolved, so later animation of the renderer's live model
            // cannot move the cached parts.
            List<ModelPart> staticParts = new ArrayList<>();
            for (ModelPart part : parts) {
                staticParts.add(createModelPartCopy(part));
            }
            this(List.copyOf(staticParts), texture, new HashMap<>());
        }

        public void addLayerRenderer(RenderLayer<?, ?> renderLayer) {
            List<ModelPart> staticParts = new ArrayList<>();

            // Only the root is copied; the copy carries its children at their offsets.
            staticParts.add(createModelPartCopy(renderLayer.getParentModel().root()));

            // If the same layer is added twice, the first copy is kept.
            renderLayers.putIfAbsent(renderLayer, staticParts);
        }

        // creates a copy of the model part and its children, reset to the initial pose
        private static ModelPart createModelPartCopy(ModelPart originalModelPart) {
            List<ModelPart.Cube> originalCubes = ((ModelPartAccessor) originalModelPart).getCubes();
            // The list is new, but its Cube objects are the original instances.
            List<ModelPart.Cube> newCubes = new ArrayList<>(originalCubes);

            Map<String, ModelPart> children = new HashMap<>();
            for (Map.Entry<String, ModelPart> entry : getChildren(originalModelPart)) {
                children.put(entry.getKey(), createModelPartCopy(entry.getValue()));
            }

            ModelPart newModelPart = new ModelPart(newCubes, children);
            PartPose init = originalModelPart.getInitialPose();
            // The pose is taken from getInitialPose rather than the current x/y/z and rotations,
            // so a copy made mid-animation is still unposed.
            newModelPart.setPos(init.x(), init.y(), init.z());

            newModelPart.xRot = init.xRot();
            newModelPart.yRot = init.yRot();
            newModelPart.zRot = init.zRot();

            // Visibility is carried over because ModelBounds skips invisible parts and their
            // children.
            newModelPart.visible = originalModelPart.visible;
            newModelPart.skipDraw = originalModelPart.skipDraw;

            return newModelPart;
        }

        private static Set<Map.Entry<String, ModelPart>> getChildren(ModelPart part) {
            return ((ModelPartAccessor) part).getChildren().entrySet();
        }
    }

    /**
     * Attempts to map an {@link EntityType} to a resolved {@link ModelPart} list. This returns a copy of the parts.
     *
     * @param client client instance
     * @param type   entity type
     *
     * @return a {@link ResolvedModelParts} record comprised of the relevant model parts, or null if no model is registered
     *
     * @see #resolve(Entity)
     */
    public static @Nullable ResolvedModelParts resolve(Minecraft client, EntityType<?> type) {
        // A cache hit returns whatever either resolve method stored first for this type.
        if (CACHE.containsKey(type)) {
            return CACHE.get(type);
        }

        if (MODELS.containsKey(type)) {
            ResolvedModelParts resolvedModelParts = resolveModel(client, MODELS.get(type));
            CACHE.put(type, resolvedModelParts);
            return resolvedModelParts;
        }

        return null;
    }

    /**
     * Attempts to map an {@link EntityType} to a resolved {@link ModelPart} list. This returns a copy of the parts, and prevents modification.
     *
     * @param entity entity object
     *
     * @return a {@link ResolvedModelParts} record comprised of the relevant model parts, or null if no model is found
     *
     * @see ModelResolver#resolve(Minecraft, EntityType)
     */
    public static @Nullable ResolvedModelParts resolve(Entity entity) {
        if (CACHE.containsKey(entity.getType())) {
            return CACHE.get(entity.getType());
        }

        // best method of obtaining proper renderer (since some entities share the same renderer class)
        EntityRenderDispatcher dispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
        EntityRenderer<?, ?> rawRenderer = dispatcher.getRenderer(entity);

        // renderer extends LivingEntityRenderer
        if (rawRenderer instanceof LivingEntityRenderer<?, ?, ?> renderer && !SPECIAL_MODELS.containsKey(entity.getType())) {
            LivingEntityRenderer<?, LivingEntityRenderState, ?> livingRenderer = (LivingEntityRenderer<?, LivingEntityRenderState, ?>) renderer;

            // create a default render state to look up the texture
            LivingEntityRenderState state = livingRenderer.createRenderState();
            Identifier texture = livingRenderer.getTextureLocation(state);
            EntityModel<?> model = livingRenderer.getModel();
            ModelPart root = model.root();

            List<ModelPart> resolvedParts = new ArrayList<>();

            // find the head part by name on the model root
            ModelPart head = null;
            for (String name : HEAD_NAMES) {
                if (root.hasChild(name)) {
                    head = root.getChild(name);
                    break;
                }
            }

            if (head != null) {
                resolvedParts.add(head);
            } else {
                // fallback and just directly access root model part;
                resolvedParts.add(root);
            }

            // This constructor makes the copies. resolvedParts still refers to the live renderer
            // parts.
            ResolvedModelParts resolvedModelParts = new ResolvedModelParts(resolvedParts, texture);
            if (head == null) {
                // only the copied root is forced visible, not the renderer's own root
                resolvedModelParts.parts().getFirst().visible = true;
            }

            if (RENDER_LAYERS.containsKey(entity.getType())) {
                RenderLayer<?, ?> renderLayer = resolveLayerRenderer(rawRenderer, RENDER_LAYERS.get(entity.getType()));
                resolvedModelParts.addLayerRenderer(renderLayer);
            }

            CACHE.put(entity.getType(), resolvedModelParts);
            return resolvedModelParts;
        } else if (SPECIAL_MODELS.containsKey(entity.getType())) {
            // resolve the model parts with the registered special resolver
            ResolvedModelParts resolvedModelParts = resolveSpecial(rawRenderer, SPECIAL_MODELS.get(entity.getType()));
            if (RENDER_LAYERS.containsKey(entity.getType())) {
                RenderLayer<?, ?> renderLayer = resolveLayerRenderer(rawRenderer, RENDER_LAYERS.get(entity.getType()));
                resolvedModelParts.addLayerRenderer(renderLayer);
            }

            CACHE.put(entity.getType(), resolvedModelParts);
            return resolvedModelParts;
        }

        return null;
    }

    /**
     * Registers a custom model part resolver method
     *
     * @param type     supported entity type
     * @param function resolved model part function (assigned via lambda)
     */
    public static void registerModel(EntityType<?> type, Function<Minecraft, ResolvedModelParts> function) {
        // The first registration for a type wins, and later calls for the same type are ignored.
        MODELS.putIfAbsent(type, function); // in-case the entity type was added manually
    }

    /**
     * Registers a special {@link EntityRenderer} override method
     *
     * @param type     supported entity type
     * @param function corresponds to class to render, and a resolved model part function (assigned via lambda)
     */
    public static void registerSpecial(EntityType<?> type, Function<EntityRenderer<?, ?>, ResolvedModelParts> function) {
        SPECIAL_MODELS.putIfAbsent(type, function); // in-case the entity type was added manually
    }

    /**
     * Registers a custom {@link RenderLayer} override method
     *
     * @param type     supported entity type
     * @param function corresponds to class to render, and a resolved render layer function (assigned via lambda)
     */
    public static void registerLayerRenderer(EntityType<?> type, Function<EntityRenderer<?, ?>, RenderLayer<?,?>> function) {
        RENDER_LAYERS.putIfAbsent(type, function); // in-case the entity type was added manually
    }

    private static ResolvedModelParts resolveModel(Minecraft client, Function<Minecraft, ResolvedModelParts> function) {
        return function.apply(client);
    }

    private static ResolvedModelParts resolveSpecial(EntityRenderer<?, ?> renderer, Function<EntityRenderer<?, ?>, ResolvedModelParts> function) {
        return function.apply(renderer);
    }

    private static RenderLayer<?, ?> resolveLayerRenderer(EntityRenderer<?, ?> renderer, Function<EntityRenderer<?, ?>, RenderLayer<?,?>> function) {
        return function.apply(renderer);
    }
}
