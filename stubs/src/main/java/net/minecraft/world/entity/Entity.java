// Stand-in for Minecraft's entity: an id, the one level it is in, and a position.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.AABB;

public class Entity {
    private final ServerLevel level;
    private final UUID        uuid;
    private double            x;
    private double            y;
    private double            z;

    public Entity(ServerLevel level, UUID uuid, double x, double y, double z) {
        this.level = level;
        this.uuid  = uuid;
        teleportTo(x, y, z);
    }

    public UUID getUUID() {
        return uuid;
    }

    public ServerLevel level() {
        return level;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    /** Every stand-in entity is 0.6 wide and 1.8 tall, standing on its position. */
    public AABB getBoundingBox() {
        return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public void teleportTo(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
