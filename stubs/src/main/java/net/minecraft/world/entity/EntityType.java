// Stand-in for Minecraft's EntityType: a kind of entity, known by its name.
package net.minecraft.world.entity;

public record EntityType<T extends Entity>(String name) {
}
