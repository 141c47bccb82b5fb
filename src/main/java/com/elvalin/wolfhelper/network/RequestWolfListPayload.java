/*
 * Defines an empty custom packet that acts as a bare signal. Its codec writes no bytes, and
 * reading always yields a fresh instance, so only the packet type carries meaning.
 */
package com.elvalin.wolfhelper.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Запрос на получение списка волков игрока.
 */
public record RequestWolfListPayload() implements CustomPacketPayload {

    /**
     * Both sides must register this same namespace and path for the signal to be matched to this
     * record.
     */
    public static final Identifier ID = Identifier.fromNamespaceAndPath("wolfhelper", "request_wolf_list");
    public static final Type<RequestWolfListPayload> TYPE = new Type<>(ID);

    // Codec без данных — просто сигнал
    public static final StreamCodec<RegistryFriendlyByteBuf, RequestWolfListPayload> CODEC =
            StreamCodec.of(
                    (buf, payload) -> {},
                    buf -> new RequestWolfListPayload()
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
