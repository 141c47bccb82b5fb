// Stand-in for Minecraft's client: one instance with a 640x360 GUI, connected to an in-process server.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;

public class Minecraft {
    private static final int GUI_WIDTH  = 640;
    private static final int GUI_HEIGHT = 360;

    private static final Minecraft INSTANCE = new Minecraft();

    public final Font               font = new Font();
    /** The stand-in client plays as the server's own player object. */
    @Nullable public ServerPlayer   player;
    @Nullable public Screen         screen;
    /** Stand-in only: the server that the client is connected to. */
    public MinecraftServer          server;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** The stand-in has one thread, so the task runs at once. */
    public void execute(Runnable task) {
        task.run();
    }

    public void setScreen(@Nullable Screen screen) {
        if (this.screen != null) {
            this.screen.removed();
        }
        this.screen = screen;
        if (screen != null) {
            screen.init(GUI_WIDTH, GUI_HEIGHT);
        }
    }

    @Nullable
    public ClientPacketListener getConnection() {
        return player == null ? null : new ClientPacketListener(server.getPlayerList());
    }
}
