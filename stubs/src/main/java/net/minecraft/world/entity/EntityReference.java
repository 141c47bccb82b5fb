// Stand-in for Minecraft's entity reference: the UUID of an entity that need not be loaded or online.
package net.minecraft.world.entity;

import java.util.UUID;

public final class EntityReference {
    private final UUID uuid;

    public EntityReference(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUUID() {
        return uuid;
    }
}
