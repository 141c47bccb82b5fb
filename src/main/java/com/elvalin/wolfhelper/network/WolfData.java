/*
 * Holds one wolf's UUID, name, current health and maximum health for sending over the network. Its
 * codec writes the four fields in declaration order and reads them back in that same order.
 */
package com.elvalin.wolfhelper.network;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

/**
 * Данные одного волка для передачи по сети.
 */
public record WolfData(
        UUID uuid,
        String name,
        float health,
        float maxHealth
) {
    public static final StreamCodec<FriendlyByteBuf, WolfData> STREAM_CODEC = StreamCodec.of(
            (buf, data) -> {
                buf.writeUUID(data.uuid());
                // The name goes out as a length-prefixed UTF-8 string and is read back with
                // readUtf.
                buf.writeUtf(data.name());
                buf.writeFloat(data.health());
                buf.writeFloat(data.maxHealth());
            },
            buf -> new WolfData(
                    buf.readUUID(),
                    buf.readUtf(),
                    buf.readFloat(),
                    buf.readFloat()
            )
    );
}
