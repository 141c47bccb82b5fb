// Console game of the stand-in, not part of the mod: it does the loader's and the game's part, so that every
// job of the mod can be played from typed lines (see README). Tests start the same game in their process.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.wolf.Wolf;

public final class Game {
    private static boolean loaded = false;

    private final Minecraft       client = Minecraft.getInstance();
    private final MinecraftServer server = new MinecraftServer();
    private int                   mouseX = -1;
    private int                   mouseY = -1;

    private Game() {
        client.server = server;
        client.player = null;
        client.screen = null;
    }

    public static void main(String[] args) throws IOException {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        System.setErr(new PrintStream(new FileOutputStream(FileDescriptor.err), true, StandardCharsets.UTF_8));
        // Run inside Maven, the log would inherit Maven's level, and -q hides the mod's banner.
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        Game game = start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            game.play(line);
        }
    }

    /**
     * Loads the mod on the first call in the process, as the loader does, then starts a new server with an
     * empty world and a client that plays as nobody yet.
     */
    public static synchronized Game start() {
        if (!loaded) {
            loadMods();
            loaded = true;
        }
        Game game = new Game();
        for (KeyMapping mapping : KeyMappingHelper.MAPPINGS) {
            Identifier category = mapping.getCategory().id();
            System.out.println("Key mapping: " + Language.translate(mapping.getName()) + " on " + (char) mapping.getKey()
                    + " under " + Language.translate("key.category." + category.namespace() + "." + category.path()));
        }
        return game;
    }

    /** Every fabric.mod.json on the classpath: its language, then all main entry points, then all client ones. */
    private static void loadMods() {
        List<JsonObject> entrypoints = new ArrayList<>();
        try {
            for (URL url : Collections.list(Game.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                    // Only the lang file under the mod's own id is loaded, and only en_us.
                    // Minecraft reads the lang files of every namespace, for en_us and for the
                    // selected language.
                    Language.load(mod.get("id").getAsString());
                    entrypoints.add(mod.getAsJsonObject("entrypoints"));
                }
            }
            for (JsonObject points : entrypoints) {
                for (JsonElement name : points.getAsJsonArray("main")) {
                    ((ModInitializer) create(name)).onInitialize();
                }
            }
            for (JsonObject points : entrypoints) {
                for (JsonElement name : points.getAsJsonArray("client")) {
                    ((ClientModInitializer) create(name)).onInitializeClient();
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load the mods", e);
        }
    }

    /**
     * Each entry point is read as a class name and built with its no-argument constructor.
     * Fabric's loader also accepts method and field references written as Class::member.
     */
    private static Object create(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    // ─── Commands ─────────────────────────────────────────────────────────────

    /** Plays one typed line: echoes it, runs it, then prints the frame of the open screen. */
    public void play(String line) {
        line = line.strip();
        if (line.isEmpty() || line.startsWith("#")) return;
        System.out.println("> " + line);
        String[] word = line.split("\\s+");
        try {
            switch (word[0]) {
                case "player"  -> addPlayer(word[1], number(word[2]), number(word[3]), number(word[4]));
                case "wolf"    -> server.overworld().addFreshEntity(new Wolf(server.overworld(),
                        word[1].equals("-") ? null : word[1], (float) number(word[3]), (float) number(word[4]),
                        word[2].equals("-") ? null : player(word[2]).getUUID(),
                        number(word[5]), number(word[6]), number(word[7])));
                // Here the client's player is the server's own player object, while Minecraft's
                // client holds a separate LocalPlayer.
                case "join"    -> client.player = player(word[1]);
                case "key"     -> pressKey(word[1]);
                case "click"   -> {
                    pointAt(word[1], word[2]);
                    screen().mouseClicked(new MouseButtonEvent(mouseX, mouseY, 0), false);
                }
                case "scroll"  -> {
                    pointAt(word[1], word[2]);
                    screen().mouseScrolled(mouseX, mouseY, 0, number(word[3]));
                }
                case "esc"     -> screen().onClose();
                case "chat"    -> chat(line.substring(4).strip());
                case "wolves"  -> printWolves();
                case "narrate" -> {
                    for (AbstractWidget widget : screen().children()) {
                        widget.updateNarration((type, text) -> System.out.println("  " + type + ": " + text.getString()));
                    }
                }
                default        -> throw new IllegalArgumentException("unknown command: " + word[0]);
            }
        } catch (IndexOutOfBoundsException e) {
            System.out.println("error: too few arguments for " + word[0]);
        } catch (IllegalArgumentException | IllegalStateException e) {
            System.out.println("error: " + e.getMessage());
        }
        if (client.screen != null) printFrame();
    }

    private void addPlayer(String name, double x, double y, double z) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(server.overworld(), new GameProfile(id, name), x, y, z);
        server.getPlayerList().getPlayers().add(player);
        server.overworld().addFreshEntity(player);
    }

    /** A letter key: its presses are counted by the mappings on it, then one client tick runs. */
    private void pressKey(String key) {
        if (key.length() != 1 || !Character.isLetter(key.charAt(0))) {
            throw new IllegalArgumentException("a key is one letter: " + key);
        }
        int code = Character.toUpperCase(key.charAt(0));   // GLFW's letter keys are the ASCII capitals
        KeyMappingHelper.MAPPINGS.stream().filter(m -> m.getKey() == code).forEach(KeyMapping::press);
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
    }

    private void chat(String text) {
        ServerPlayer player = client.player;
        if (player == null) throw new IllegalStateException("join a player first");
        if (!text.startsWith("/")) throw new IllegalArgumentException("only /commands can be sent");
        try {
            server.getCommandDispatcher().execute(text.substring(1), new CommandSourceStack(player));
        } catch (CommandSyntaxException e) {
            player.sendSystemMessage(Component.literal("Error: " + e.getMessage()));
        }
    }

    private void printWolves() {
        for (Entity entity : server.overworld().getAllEntities()) {
            if (!(entity instanceof Wolf wolf)) continue;
            ServerPlayer owner = wolf.getOwnerReference() == null ? null
                    : server.getPlayerList().getPlayer(wolf.getOwnerReference().getUUID());
            System.out.printf("  %s  %s  %s  at %.1f %.1f %.1f%n",
                    wolf.hasCustomName() ? wolf.getCustomName().getString() : "(unnamed)",
                    !wolf.isTame() ? "untamed" : owner == null ? "owner offline" : "owner " + owner.getGameProfile().name(),
                    wolf.isOrderedToSit() ? "sitting" : "standing", wolf.getX(), wolf.getY(), wolf.getZ());
        }
    }

    private void printFrame() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        client.screen.extractRenderState(graphics, mouseX, mouseY, 0f);
        System.out.println("[" + client.screen.getClass().getSimpleName() + "]");
        for (GuiGraphicsExtractor.DrawnText text : graphics.texts()) {
            System.out.println("  " + text.x() + "," + text.y() + "  " + text.text());
        }
    }

    // ─── Arguments ────────────────────────────────────────────────────────────

    private Screen screen() {
        if (client.screen == null) throw new IllegalStateException("no screen is open");
        return client.screen;
    }

    private ServerPlayer player(String name) {
        ServerPlayer player = server.getPlayerList().getPlayerByName(name);
        if (player == null) throw new IllegalArgumentException("unknown player: " + name);
        return player;
    }

    private void pointAt(String x, String y) {
        mouseX = (int) number(x);
        mouseY = (int) number(y);
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("bad number: " + text);
        }
    }
}
