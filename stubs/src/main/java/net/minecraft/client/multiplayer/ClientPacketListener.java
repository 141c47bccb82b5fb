// Stand-in for Minecraft's client connection: sees the server's players online.
package net.minecraft.client.multiplayer;

import java.util.Collection;

import net.minecraft.server.players.PlayerList;

public class ClientPacketListener {
    private final PlayerList players;

    public ClientPacketListener(PlayerList players) {
        this.players = players;
    }

    public Collection<PlayerInfo> getOnlinePlayers() {
        return players.getPlayers().stream().map(p -> new PlayerInfo(p.getGameProfile())).toList();
    }
}
