// Stand-in for Minecraft's ClientLevel: the entities this client knows, by int id and by UUID.
package net.minecraft.client.multiplayer;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.Entity;

public class ClientLevel {
    private final Map<Integer, Entity> byId = new LinkedHashMap<>();
    private final Map<UUID, Entity> byUuid = new HashMap<>();

    public void addEntity(Entity entity) {
        entity.setOldPos();
        byId.put(entity.getId(), entity);
        byUuid.put(entity.getUUID(), entity);
    }

    public Entity getEntity(int id) {
        return byId.get(id);
    }

    public Entity getEntity(UUID uuid) {
        return byUuid.get(uuid);
    }

    /**
     * The reason is ignored and the entity is never marked removed, unlike Minecraft, which sets
     * it removed.
     */
    public void removeEntity(int id, Entity.RemovalReason reason) {
        Entity entity = byId.remove(id);
        if (entity != null) {
            byUuid.remove(entity.getUUID());
        }
    }

    public Collection<Entity> entitiesForRendering() {
        return byId.values();
    }
}
