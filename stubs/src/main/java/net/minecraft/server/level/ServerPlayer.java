// Stand-in for Minecraft's server-side player; chat sent to a player is printed as "[NAME] text".
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class ServerPlayer extends Entity {
    private final GameProfile profile;

    public ServerPlayer(ServerLevel level, GameProfile profile, double x, double y, double z) {
        super(level, profile.id(), x, y, z);
        this.profile = profile;
    }

    public GameProfile getGameProfile() {
        return profile;
    }

    public Component getName() {
        return Component.literal(profile.name());
    }

    public void sendSystemMessage(Component message) {
        System.out.println("[" + profile.name() + "] " + message.getString());
    }
}
