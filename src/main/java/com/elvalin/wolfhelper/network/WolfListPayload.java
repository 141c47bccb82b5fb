/*
 * Sends a list of WolfData records as one custom packet. The codec writes the element count as a
 * variable-length int, followed by each wolf encoded with WolfData.STREAM_CODEC. It reads the list
 * back by taking the count and decoding that many entries in order.
 */
package com.elvalin.wolfhelper.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Список волков игрока.
 */
public record WolfListPayload(List<WolfData> wolves) implements CustomPacketPayload {

    public static final Identifier ID = Identifier.fromNamespaceAndPath("wolfhelper", "wolf_list");
    public static final Type<WolfListPayload> TYPE = new Type<>(ID);

    public static final StreamCodec<RegistryFriendlyByteBuf, WolfListPayload> CODEC =
            StreamCodec.of(
                    (buf, payload) -> {
                        buf.writeVarInt(payload.wolves().size());
                        for (WolfData wolf : payload.wolves()) {
                            // The RegistryFriendlyByteBuf is passed to a codec typed on
                            // FriendlyByteBuf, which it extends.
                            WolfData.STREAM_CODEC.encode(buf, wolf);
                        }
                    },
                    buf -> {
                        int size = buf.readVarInt();
                        // The list is presized to the count just read. An empty list sends only a
                        // zero and decodes back to an empty list.
                        List<WolfData> wolves = new ArrayList<>(size);
                        for (int i = 0; i < size; i++) {
                            wolves.add(WolfData.STREAM_CODEC.decode(buf));
                        }
                        return new WolfListPayload(wolves);
                    }
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
