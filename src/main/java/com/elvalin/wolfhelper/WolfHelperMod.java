/*
 * Common initializer that registers the mod's network payload types, the server-side receivers for
 * them and the chat command, then logs a startup banner. Each serverbound receiver takes the
 * sending player from its context and only touches wolves that are tame and owned by that player.
 * A list request gathers owned wolves inside a large box around the player and replies with their
 * names and health. A single command looks one wolf up by UUID, a bulk command applies to every
 * owned wolf in the box, and a reassign hands one wolf to another online player. The action
 * switches are overloads that take Runnables, so the mapping from action to effect does not depend
 * on Wolf itself.
 */
package com.elvalin.wolfhelper;

import com.elvalin.wolfhelper.command.WolfHelperCommand;
import com.elvalin.wolfhelper.network.RequestWolfListPayload;
import com.elvalin.wolfhelper.network.WolfBulkCommandPayload;
import com.elvalin.wolfhelper.network.WolfCommandPayload;
import com.elvalin.wolfhelper.network.WolfData;
import com.elvalin.wolfhelper.network.WolfListPayload;
import com.elvalin.wolfhelper.network.WolfReassignPayload;

import java.util.List;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WolfHelperMod implements ModInitializer {
    public static final String MOD_ID = "wolfhelper";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // Horizontal search radius around the player, in blocks
    static final double WOLF_SEARCH_RADIUS = 1024.0;
    // Vertical search extent above and below the player, in blocks
    static final double WOLF_SEARCH_HEIGHT = 512.0;

    @Override
    public void onInitialize() {
        // Register payload types
        PayloadTypeRegistry.serverboundPlay().register(RequestWolfListPayload.TYPE, RequestWolfListPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(WolfCommandPayload.TYPE, WolfCommandPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(WolfBulkCommandPayload.TYPE, WolfBulkCommandPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(WolfReassignPayload.TYPE, WolfReassignPayload.CODEC);
        // The wolf list is the only payload the server sends, so it is the only clientbound
        // registration; the four above carry client requests.
        PayloadTypeRegistry.clientboundPlay().register(WolfListPayload.TYPE, WolfListPayload.CODEC);

        // Register server-side receivers
        ServerPlayNetworking.registerGlobalReceiver(RequestWolfListPayload.TYPE, (payload, context) -> {
            handleRequestWolfList(payload, context);
        });

        ServerPlayNetworking.registerGlobalReceiver(WolfCommandPayload.TYPE, (payload, context) -> {
            handleWolfCommand(payload, context);
        });

        ServerPlayNetworking.registerGlobalReceiver(WolfBulkCommandPayload.TYPE, (payload, context) -> {
            handleWolfBulkCommand(payload, context);
        });

        ServerPlayNetworking.registerGlobalReceiver(WolfReassignPayload.TYPE, (payload, context) -> {
            handleWolfReassign(payload, context);
        });

        // Register commands
        WolfHelperCommand.register();

        // The radius line prints WOLF_SEARCH_RADIUS truncated to an int, so it shows 1024.
        LOGGER.info("\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2557");
        LOGGER.info("\u2551         Wolf Helper v{}         \u2551", "0.1.0");
        LOGGER.info("\u2560\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2563");
        LOGGER.info("\u2551  Manage tamed wolves from a UI   \u2551");
        LOGGER.info("\u2560\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2563");
        LOGGER.info("\u2551  Keybind  : V  (default)         \u2551");
        LOGGER.info("\u2551  Command  : /wolfhelper help      \u2551");
        LOGGER.info("\u2551  Radius   : {} blocks           \u2551", (int) WOLF_SEARCH_RADIUS);
        LOGGER.info("\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u255d");
    }

    // ─── Server-side packet handling ──────────────────────────────────────────

    private static void handleRequestWolfList(RequestWolfListPayload payload, ServerPlayNetworking.Context context) {
        ServerPlayer player = context.player();
        List<Wolf> wolves = findPlayerWolves(player);

        // Wolves without a custom name are sent as "Wolf"; health and max health go out as raw
        // floats and the client works out the ratio.
        List<WolfData> wolfData = wolves.stream()
                .map(wolf -> new WolfData(
                        wolf.getUUID(),
                        wolf.hasCustomName() ? wolf.getCustomName().getString() : "Wolf",
                        wolf.getHealth(),
                        wolf.getMaxHealth()
                ))
                .toList();

        // Send the wolf list back to the client that requested it
        ServerPlayNetworking.send(player, new WolfListPayload(wolfData));
    }

    private static void handleWolfCommand(WolfCommandPayload payload, ServerPlayNetworking.Context context) {
        ServerPlayer player = context.player();
        // The lookup searches only the sender's current level, so a wolf in another dimension
        // resolves to nothing and the command is dropped.
        Entity entity = player.level().getEntity(payload.wolfId());
        // The pattern match rejects a null result and any non-wolf entity with that UUID in one
        // test.
        if (!(entity instanceof Wolf wolf)) return;
        // Ownership is rechecked here because the wolf UUID comes from the client; a wolf owned by
        // someone else is ignored with no reply.
        if (!isOwnedBy(wolf, player.getUUID())) return;

        executeWolfAction(wolf, player, payload.action());
    }

    private static void handleWolfBulkCommand(WolfBulkCommandPayload payload, ServerPlayNetworking.Context context) {
        ServerPlayer player = context.player();
        // Bulk payloads name no wolves; the server reselects them with the same search as the list
        // request, so wolves that have left the box since the list was sent are not affected.
        List<Wolf> wolves = findPlayerWolves(player);
        for (Wolf wolf : wolves) {
            executeBulkAction(wolf, payload.action());
        }
    }

    private static void handleWolfReassign(WolfReassignPayload payload, ServerPlayNetworking.Context context) {
        ServerPlayer requester = context.player();
        UUID requesterUUID = requester.getUUID();
        UUID targetUUID = payload.targetPlayerUUID();

        // Prevent reassigning to themselves
        if (requesterUUID.equals(targetUUID)) return;

        // The wolf must be in the requester's level and owned by the requester, with the same
        // checks as a single command.
        Entity entity = requester.level().getEntity(payload.wolfId());
        if (!(entity instanceof Wolf wolf)) return;
        if (!isOwnedBy(wolf, requesterUUID)) return;

        // Find the target player on the server
        ServerPlayer target = context.server().getPlayerList().getPlayer(targetUUID);
        if (target == null) return; // Player must be online

        // Unnamed wolves are reported as "Wolf", the same fallback the list payload uses.
        String wolfName = wolf.hasCustomName() ? wolf.getCustomName().getString() : "Wolf";

        // Transfer ownership
        wolf.setOwner(target);

        // Notify both players
        requester.sendSystemMessage(Component.translatable("message.wolfhelper.gave_wolf",
                wolfName, target.getName()));
        // The two translation keys take their arguments in different orders: the requester sees
        // wolf then target, and the target sees giver then wolf.
        target.sendSystemMessage(Component.translatable("message.wolfhelper.received_wolf",
                requester.getName(), wolfName));
    }

    // ─── Helpers ──────────────────────────────────────────────────────────────

    static List<Wolf> findPlayerWolves(ServerPlayer player) {
        ServerLevel level = player.level();
        UUID ownerUUID = player.getUUID();
        // inflate grows the box by the given amount on each side, so it spans 2048 blocks
        // horizontally and 1024 vertically, plus the player's own size.
        AABB searchBox = player.getBoundingBox().inflate(WOLF_SEARCH_RADIUS, WOLF_SEARCH_HEIGHT, WOLF_SEARCH_RADIUS);
        // The ownership filter runs inside getEntities, so only wolves owned by this player are
        // collected.
        return level.getEntities(EntityTypeTest.forClass(Wolf.class), searchBox,
                wolf -> isOwnedBy(wolf, ownerUUID));
    }

    static boolean isOwnedBy(Wolf wolf, UUID playerId) {
        // Wild wolves can have no owner reference; that case becomes a null owner UUID instead of
        // being dereferenced.
        UUID ownerUUID = wolf.getOwnerReference() != null ? wolf.getOwnerReference().getUUID() : null;
        return isOwnedByPlayer(wolf.isTame(), ownerUUID, playerId);
    }

    /**
     * True only when the wolf is tame, has an owner, and that owner equals playerId; for example,
     * a tame wolf with a null owner returns false. playerId must be non-null because equals is
     * called on it.
     */
    static boolean isOwnedByPlayer(boolean isTame, @Nullable UUID ownerUUID, UUID playerId) {
        return isTame && ownerUUID != null && playerId.equals(ownerUUID);
    }

    static void executeWolfAction(Wolf wolf, ServerPlayer player, WolfAction action) {
        // Binds the per-wolf effects to this wolf; teleport moves it to the player's exact
        // coordinates within the wolf's current level.
        executeWolfAction(action,
            () -> wolf.setOrderedToSit(true),
            () -> wolf.setOrderedToSit(false),
            () -> wolf.teleportTo(player.getX(), player.getY(), player.getZ()));
    }

    static void executeWolfAction(WolfAction action,
                                   Runnable onSit,
                                   Runnable onStand,
                                   Runnable onTeleport) {
        // SIT_ALL, STAND_ALL and TRAIL_ALL fall to the default branch here and only log a warning.
        switch (action) {
            case SIT   -> onSit.run();
            case STAND -> onStand.run();
            case TELEPORT -> onTeleport.run();
            default    -> LOGGER.warn("Received unexpected per-wolf action: {}", action);
        }
    }

    static void executeBulkAction(Wolf wolf, WolfAction action) {
        // Binds sit and stand to this wolf; the bulk set has no teleport.
        executeBulkAction(action,
            () -> wolf.setOrderedToSit(true),
            () -> wolf.setOrderedToSit(false));
    }

    static void executeBulkAction(WolfAction action,
                                   Runnable onSit,
                                   Runnable onStand) {
        // SIT, STAND and TELEPORT fall to the default branch here and change nothing.
        switch (action) {
            case SIT_ALL   -> onSit.run();
            case STAND_ALL -> onStand.run();
            // On the server, trailing only makes the wolves stand
            case TRAIL_ALL -> onStand.run();
            default        -> LOGGER.warn("Received unexpected bulk action: {}", action);
        }
    }
}
