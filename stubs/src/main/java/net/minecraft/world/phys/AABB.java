// Stand-in for Minecraft's axis-aligned box.
package net.minecraft.world.phys;

/**
 * Corners are kept as given in this stub, unlike Minecraft's AABB, which swaps each min and max
 * into order.
 */
public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public AABB inflate(double x, double y, double z) {
        return new AABB(minX - x, minY - y, minZ - z, maxX + x, maxY + y, maxZ + z);
    }

    public boolean contains(double x, double y, double z) {
        return x >= minX && x < maxX && y >= minY && y < maxY && z >= minZ && z < maxZ;
    }
}
