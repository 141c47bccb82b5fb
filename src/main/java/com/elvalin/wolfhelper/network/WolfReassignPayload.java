/*
 * Carries a request to hand one wolf to another player as a custom packet. Both fields are UUIDs,
 * written with the wolf first and the new owner second.
 */
package com.elvalin.wolfhelper.network;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Переназначение волка другому игроку.
 *
 * @param wolfId UUID волка
 * @param targetPlayerUUID UUID нового владельца
 */
public record WolfReassignPayload(UUID wolfId, UUID targetPlayerUUID) implements CustomPacketPayload {

    public static final Identifier ID = Identifier.fromNamespaceAndPath("wolfhelper", "wolf_reassign");
    public static final Type<WolfReassignPayload> TYPE = new Type<>(ID);

    public static final StreamCodec<RegistryFriendlyByteBuf, WolfReassignPayload> CODEC =
            StreamCodec.of(
                    (buf, payload) -> {
                        // The reader calls readUUID twice, and Java evaluates the constructor
                        // arguments left to right. The first value therefore lands in wolfId and
                        // the second in targetPlayerUUID. Swapping the order on either side would
                        // silently swap the two ids.
                        buf.writeUUID(payload.wolfId());
                        buf.writeUUID(payload.targetPlayerUUID());
                    },
                    buf -> new WolfReassignPayload(buf.readUUID(), buf.readUUID())
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
