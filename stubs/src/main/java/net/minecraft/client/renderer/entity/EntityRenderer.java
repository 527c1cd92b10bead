// Stand-in for Minecraft's EntityRenderer: the base of every renderer the dispatcher hands out.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity, S> {
}
