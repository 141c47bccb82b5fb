/*
 * Carries a single WolfAction with no target wolf as a custom packet. The codec sends the action
 * as its enum ordinal in a variable-length int and rebuilds it by indexing WolfAction.values().
 */
package com.elvalin.wolfhelper.network;

import com.elvalin.wolfhelper.WolfAction;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Массовая команда волкам игрока.
 */
public record WolfBulkCommandPayload(WolfAction action) implements CustomPacketPayload {

    public static final Identifier ID = Identifier.fromNamespaceAndPath("wolfhelper", "wolf_bulk_command");
    public static final Type<WolfBulkCommandPayload> TYPE = new Type<>(ID);

    public static final StreamCodec<RegistryFriendlyByteBuf, WolfBulkCommandPayload> CODEC =
            StreamCodec.of(
                    (buf, payload) -> {
                        // The wire value depends on the order of the enum constants, so reordering
                        // or inserting WolfAction constants changes what peers decode. An ordinal
                        // outside values() makes decoding throw.
                        buf.writeVarInt(payload.action().ordinal());
                    },
                    buf -> new WolfBulkCommandPayload(WolfAction.values()[buf.readVarInt()])
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
