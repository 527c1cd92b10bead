// Stand-in for Minecraft's EntityTypes: the entity kinds the mod and the host name.
package net.minecraft.world.entity;

import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.player.Player;

public final class EntityTypes {
    public static final EntityType<Player> PLAYER = new EntityType<>("player");
    public static final EntityType<PrimedTnt> TNT = new EntityType<>("tnt");
    public static final EntityType<EndCrystal> END_CRYSTAL = new EntityType<>("end_crystal");
    public static final EntityType<AreaEffectCloud> AREA_EFFECT_CLOUD = new EntityType<>("area_effect_cloud");
    /**
     * Mob kinds are typed as plain Entity here, while Minecraft gives each its own class, such as
     * Zombie or Creeper.
     */
    public static final EntityType<Entity> ZOMBIE = new EntityType<>("zombie");
    public static final EntityType<Entity> CREEPER = new EntityType<>("creeper");
    public static final EntityType<Entity> ENDERMAN = new EntityType<>("enderman");
    public static final EntityType<Entity> SPIDER = new EntityType<>("spider");
    public static final EntityType<Entity> CAVE_SPIDER = new EntityType<>("cave_spider");
    public static final EntityType<Entity> ENDER_DRAGON = new EntityType<>("ender_dragon");
    public static final EntityType<Entity> WARDEN = new EntityType<>("warden");
    public static final EntityType<Entity> BREEZE = new EntityType<>("breeze");
    public static final EntityType<Entity> PHANTOM = new EntityType<>("phantom");
    public static final EntityType<Entity> CREAKING = new EntityType<>("creaking");
    public static final EntityType<Entity> GHAST = new EntityType<>("ghast");
}
