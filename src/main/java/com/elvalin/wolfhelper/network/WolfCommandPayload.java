/*
 * Packs a command for one wolf, identified by its UUID, together with a WolfAction into a custom
 * packet. Its codec writes the UUID and then the action's ordinal as a variable-length int.
 */
package com.elvalin.wolfhelper.network;

import com.elvalin.wolfhelper.WolfAction;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Команда конкретному волку.
 *
 * @param wolfId UUID волка
 * @param action действие
 */
public record WolfCommandPayload(UUID wolfId, WolfAction action) implements CustomPacketPayload {

    public static final Identifier ID = Identifier.fromNamespaceAndPath("wolfhelper", "wolf_command");
    public static final Type<WolfCommandPayload> TYPE = new Type<>(ID);

    public static final StreamCodec<RegistryFriendlyByteBuf, WolfCommandPayload> CODEC =
            StreamCodec.of(
                    (buf, payload) -> {
                        // The reader consumes the fields in this same order, UUID first and then
                        // the varint, so these writes must stay in step with the decoding lambda
                        // below.
                        buf.writeUUID(payload.wolfId());
                        buf.writeVarInt(payload.action().ordinal());
                    },
                    buf -> new WolfCommandPayload(buf.readUUID(), WolfAction.values()[buf.readVarInt()])
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
