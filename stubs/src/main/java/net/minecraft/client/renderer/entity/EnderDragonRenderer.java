// Stand-in for Minecraft's EnderDragonRenderer: not a living entity renderer; its model is a private field.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.monster.dragon.EnderDragonModel;
import net.minecraft.world.entity.Entity;

public class EnderDragonRenderer extends EntityRenderer<Entity, Object> {
    private final EnderDragonModel model;

    public EnderDragonRenderer(EnderDragonModel model) {
        this.model = model;
    }
}
