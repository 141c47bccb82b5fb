// Stand-in for Minecraft's wolf: custom name, health, tame state, owner and the order to sit.
package net.minecraft.world.entity.animal.wolf;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityReference;

import org.jetbrains.annotations.Nullable;

public class Wolf extends Entity {
    @Nullable private final Component       customName;
    /**
     * In this stub, health is fixed when the wolf is made; in Minecraft, a wolf's health changes
     * with damage and healing.
     */
    private final float                     health;
    private final float                     maxHealth;
    /**
     * Set only from the owner passed to the constructor; Minecraft's wolf can also be tamed later.
     */
    private final boolean                   tame;
    @Nullable private EntityReference       owner;
    private boolean                         orderedToSit;

    /** A wolf with an owner is tame; one without is not. */
    public Wolf(ServerLevel level, @Nullable String customName, float health, float maxHealth,
                @Nullable UUID owner, double x, double y, double z) {
        super(level, UUID.randomUUID(), x, y, z);
        this.customName = customName == null ? null : Component.literal(customName);
        this.health     = health;
        this.maxHealth  = maxHealth;
        this.tame       = owner != null;
        this.owner      = owner == null ? null : new EntityReference(owner);
    }

    public boolean hasCustomName() {
        return customName != null;
    }

    @Nullable
    public Component getCustomName() {
        return customName;
    }

    public float getHealth() {
        return health;
    }

    public float getMaxHealth() {
        return maxHealth;
    }

    public boolean isTame() {
        return tame;
    }

    @Nullable
    public EntityReference getOwnerReference() {
        return owner;
    }

    public void setOwner(Entity newOwner) {
        owner = new EntityReference(newOwner.getUUID());
    }

    public boolean isOrderedToSit() {
        return orderedToSit;
    }

    public void setOrderedToSit(boolean orderedToSit) {
        this.orderedToSit = orderedToSit;
    }
}
