// Stand-in for Minecraft's server level: the one level of the stand-in server, keeping its entities in order.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public class ServerLevel {
    private final Map<UUID, Entity> entities = new LinkedHashMap<>();

    public void addFreshEntity(Entity entity) {
        entities.put(entity.getUUID(), entity);
    }

    @Nullable
    public Entity getEntity(UUID id) {
        return entities.get(id);
    }

    public Iterable<Entity> getAllEntities() {
        return entities.values();
    }

    /** Those of the tested class whose position lies in the box and that pass the predicate. */
    public <T extends Entity> List<T> getEntities(EntityTypeTest<Entity, T> test, AABB box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities.values()) {
            T match = test.tryCast(entity);
            if (match != null && box.contains(entity.getX(), entity.getY(), entity.getZ()) && predicate.test(match)) {
                found.add(match);
            }
        }
        return found;
    }
}
