/*
 * Plays the mod's jobs end to end by feeding text lines to a console game. Each test checks the
 * printed texts captured from System.out, the wolf and player state read back from the client's
 * server, or both. startWorld redirects System.out before the game starts, so start-up output is
 * caught, then builds the same world for every test and joins as Steve; restoreConsole undoes the
 * redirect. Helpers find wolves by their panel label and players by name.
 */
package com.elvalin.wolfhelper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elvalin.wolfhelper.network.WolfCommandPayload;
import com.elvalin.wolfhelper.network.WolfReassignPayload;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.wolf.Wolf;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Game;

/**
 * Each job of the mod, played through the console game as a user plays it. The manager panel starts at
 * 160,40: Trail/Sit/Stand All at y 64, rows from y 88, 68 px each, and the row buttons at x 390.
 */
class WolfHelperJobsTest {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream                 console;
    private Game                        game;
    private String                      started;

    @BeforeEach
    void startWorld() {
        console = System.out;
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        game    = Game.start();
        // The next play() empties the buffer, so start-up output is kept here. Below, a wolf is
        // given by name, owner, health, max health and x y z, as the 15 / 20 and 10.0 64.0 10.0
        // checks show; a '-' name shows as Wolf.
        started = out.toString(StandardCharsets.UTF_8);
        // Bob joins before alex, so only a sort that ignores case puts alex first.
        play("player Steve 1 64 2", "player Bob 9 64 9", "player alex 5 64 5",
             "wolf Rex Steve 15 20 10 64 10", "wolf - Steve 4 20 -30 64 2", "wolf Fang alex 20 20 0 64 0",
             "wolf Stray - 8 8 3 64 3", "wolf Far Steve 20 20 3000 64 0", "join Steve");
    }

    @AfterEach
    void restoreConsole() {
        System.setOut(console);
    }

    @Test
    void startRegistersTheKeyMapping() {
        assertTrue(started.contains("Key mapping: Open Wolf Manager on V under Wolf Helper"), started);
    }

    @Test
    void keyOpensTheManagerWithOwnTamedWolvesInRange() {
        String frame = play("key V");
        assertTrue(frame.contains("[WolfManagerScreen]") && frame.contains("Wolf Manager"), frame);
        // Rows begin at y 88 and the name is drawn 10 px down, so row one's name is at 190,98 and
        // its health at 304,114.
        assertTrue(frame.contains("190,98  Rex") && frame.contains("304,114  15 / 20"), frame);
        assertTrue(frame.contains("190,166  Wolf") && frame.contains("304,182  4 / 20"), frame);
        // A third row's name would be at 88 + 2 × 68 + 10 = 234.
        assertFalse(frame.contains("190,234"), "only two rows: " + frame);

        // Bob owns none of the wolves, so his panel is empty.
        String empty = play("esc", "join Bob", "key V");
        assertTrue(empty.contains("No tamed wolves found nearby"), empty);
    }

    @Test
    void bulkButtonsChangeEveryOwnWolfInRangeAndNoOther() {
        // The bulk row at y 64 has Trail All near x 240, Sit All near 320 and Stand All near 400.
        play("key V", "click 320 74");
        assertTrue(wolf("Rex").isOrderedToSit() && wolf("Wolf").isOrderedToSit(), "Sit All");
        assertFalse(wolf("Fang").isOrderedToSit() || wolf("Stray").isOrderedToSit() || wolf("Far").isOrderedToSit());

        play("click 240 74");
        assertFalse(wolf("Rex").isOrderedToSit() || wolf("Wolf").isOrderedToSit(), "Trail All");

        wolf("Fang").setOrderedToSit(true);
        // Sit All runs first, so Stand All is tested on sitting wolves, not on ones that Trail All
        // already stood up.
        play("click 320 74", "click 400 74");
        assertFalse(wolf("Rex").isOrderedToSit() || wolf("Wolf").isOrderedToSit(), "Stand All");
        assertTrue(wolf("Fang").isOrderedToSit(), "another player's wolf keeps sitting");
    }

    @Test
    void rowButtonsChangeThatWolfAlone() {
        // In a row, Sit is near x 400 and Stand near 450, 32 px below the row top: 120 = 88 + 32.
        play("key V", "click 400 120");
        assertTrue(wolf("Rex").isOrderedToSit() && !wolf("Wolf").isOrderedToSit(), "Sit on Rex");

        play("click 400 188", "click 450 120");
        assertTrue(!wolf("Rex").isOrderedToSit() && wolf("Wolf").isOrderedToSit(), "Stand on Rex");

        // Teleport is near x 430, 12 px below the row top (168 = 156 + 12), and brings the wolf to
        // Steve at 1, 64, 2.
        play("click 430 168");
        assertEquals("1.0 64.0 2.0", position(wolf("Wolf")), "Teleport on the second row");
        assertEquals("10.0 64.0 10.0", position(wolf("Rex")));

        // Sent as Steve for alex's wolf, skipping the panel: Fang must stay standing at its start,
        // 0, 64, 0.
        ClientPlayNetworking.send(new WolfCommandPayload(wolf("Fang").getUUID(), WolfAction.SIT));
        ClientPlayNetworking.send(new WolfCommandPayload(wolf("Fang").getUUID(), WolfAction.TELEPORT));
        assertFalse(wolf("Fang").isOrderedToSit());
        assertEquals("0.0 64.0 0.0", position(wolf("Fang")));
    }

    @Test
    void reassignGivesTheWolfToThePickedPlayer() {
        // Reassign is near x 430, 52 px below the row top (140 = 88 + 52); the output must end
        // with the picker, which lists alex and Bob but not Steve.
        String picker = play("key V", "click 430 140", "key V");
        // Cancel is listed only while it is drawn over the opaque panel background, not under it.
        assertTrue(picker.endsWith("[WolfReassignScreen]\n  302,259  Cancel\n  248,87  Reassign Ownership – Rex\n"
                + "  208,110  alex\n  208,132  Bob\n"), picker);

        String after = play("click 300 110");
        assertEquals(id("alex"), wolf("Rex").getOwnerReference().getUUID());
        assertTrue(after.contains("[Steve] You gave Rex to alex.") && after.contains("[alex] Steve gave you Rex."), after);
        assertTrue(after.contains("[WolfManagerScreen]") && !after.contains("Rex\n"), after);
    }

    @Test
    void reassignToSelfForeignWolfOrOfflinePlayerChangesNothing() {
        out.reset();
        // Each goes through the serverbound codec and reaches the server as Steve: a gift to
        // himself, a gift of alex's wolf, and a gift to a UUID no player has.
        ClientPlayNetworking.send(new WolfReassignPayload(wolf("Rex").getUUID(), id("Steve")));
        ClientPlayNetworking.send(new WolfReassignPayload(wolf("Fang").getUUID(), id("Bob")));
        ClientPlayNetworking.send(new WolfReassignPayload(wolf("Rex").getUUID(), UUID.randomUUID()));
        assertEquals(id("Steve"), wolf("Rex").getOwnerReference().getUUID());
        assertEquals(id("alex"), wolf("Fang").getOwnerReference().getUUID());
        assertEquals("", out.toString(StandardCharsets.UTF_8), "nobody is told anything");
    }

    @Test
    void commandPrintsTheGuide() {
        for (String command : new String[] {"chat /wolfhelper", "chat /wolfhelper help"}) {
            String guide = play(command);
            assertTrue(guide.contains("[Steve] ━━━━━━━━ Wolf Helper ━━━━━━━━")
                    && guide.contains("[Steve]   Search radius  »  1024 blocks"), guide);
        }
        String error = play("chat /wolfhelper nope");
        assertTrue(error.contains("[Steve] Error: "), error);
        assertFalse(error.contains("Wolf Helper"), error);
    }

    /** Rows Rex, Wolf, C, D, E: 340 px in a 228 px list, so the scroll stops at 112. */
    @Test
    void listHitTestingFollowsTheClampedScroll() {
        play("wolf C Steve 20 20 1 64 1", "wolf D Steve 20 20 2 64 2", "wolf E Steve 20 20 4 64 4", "key V");

        // Scrolled 12 px: row 1's Sit is at y 171..186, where the unscrolled Teleport would be.
        play("scroll 300 200 -1", "click 400 175");
        assertTrue(wolf("Wolf").isOrderedToSit());
        // Wolf is still at -30, 64, 2, so the click did not reach Teleport.
        assertEquals("-30.0 64.0 2.0", position(wolf("Wolf")));

        // A scroll of -100 clamps at 112: row E's top is 88 + 4 × 68 − 112 = 248, so its Sit spans
        // about 275..290 and y 280 hits it.
        play("scroll 300 200 -100", "click 400 280");
        assertTrue(wolf("E").isOrderedToSit(), "the last row's Sit after scrolling to the end");

        // A scroll of +100 clamps back at 0, so Rex's Sit is again at y 120.
        play("scroll 300 200 100", "click 400 120");
        assertTrue(wolf("Rex").isOrderedToSit(), "the first row's Sit after scrolling back to the top");
    }

    // ─── Helpers ──────────────────────────────────────────────────────────────

    private String play(String... lines) {
        out.reset();
        for (String line : lines) {
            game.play(line);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static MinecraftServer server() {
        return Minecraft.getInstance().server;
    }

    /** The wolf by the label the panel shows: its name, or "Wolf". */
    private static Wolf wolf(String label) {
        // Returns the first wolf with that label; the setup gives each label to one wolf.
        for (Entity entity : server().overworld().getAllEntities()) {
            if (entity instanceof Wolf wolf
                    && (wolf.hasCustomName() ? wolf.getCustomName().getString() : "Wolf").equals(label)) {
                return wolf;
            }
        }
        throw new AssertionError("no wolf " + label);
    }

    private static UUID id(String player) {
        return server().getPlayerList().getPlayerByName(player).getUUID();
    }

    private static String position(Entity entity) {
        return entity.getX() + " " + entity.getY() + " " + entity.getZ();
    }
}
