// Stand-in for Minecraft's entity type test: picks the entities of one class.
package net.minecraft.world.level.entity;

import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface EntityTypeTest<B, T extends B> {
    /** The entity as T, or null when it is not one. */
    @Nullable
    T tryCast(B entity);

    static <B, T extends B> EntityTypeTest<B, T> forClass(Class<T> type) {
        return entity -> type.isInstance(entity) ? type.cast(entity) : null;
    }
}
