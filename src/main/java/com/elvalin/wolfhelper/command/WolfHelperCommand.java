package com.elvalin.wolfhelper.command;

import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

/**
 * {@code /wolfhelper} — prints a styled in-game guide to chat.
 *
 * The command is informational only; all interaction happens
 * through the Wolf Manager panel (default keybind: V).
 *
 * Guide covers:
 *   • How to open the manager screen and rebind the key
 *   • Bulk-action buttons in the top row of the panel
 *   • What each per-wolf button does (Teleport / Sit / Stand)
 *   • Limitations (loaded chunks, same dimension, search radius)
 */
public class WolfHelperCommand {

    /**
     * The command is added through the registration callback, so it is present each time the
     * server builds its command dispatcher.
     */
    public static void register() {
        // Both /wolfhelper and /wolfhelper help print the same guide.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
            dispatcher.register(
                Commands.literal("wolfhelper")
                    .executes(WolfHelperCommand::execute)
                    .then(Commands.literal("help")
                        .executes(WolfHelperCommand::execute)
                    )
            )
        );
    }

    private static int execute(CommandContext<CommandSourceStack> ctx) {
        CommandSourceStack src = ctx.getSource();

        // ── Header ────────────────────────────────────────────────────────────
        src.sendSuccess(() -> Component.literal("━━━━━━━━ Wolf Helper ━━━━━━━━")
                .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD), false);

        // ── How to open ───────────────────────────────────────────────────────
        header(src, "Opening the UI");
        line(src, "V  (default keybind)", "Open Wolf Manager panel — rebind in Options → Controls → Wolf Helper");

        // ── Bulk actions ──────────────────────────────────────────────────────
        header(src, "Global Actions  (top of panel)");
        line(src, "Trail All", "All wolves follow you  (un-sit)");
        line(src, "Sit All",   "All wolves sit in place");
        line(src, "Stand All", "All wolves stand  (same as Trail All in vanilla)");

        // ── Per-wolf buttons ──────────────────────────────────────────────────
        header(src, "Per-Wolf Actions  (each row)");
        line(src, "Teleport", "Teleport that wolf to your current position");
        line(src, "Sit",      "Command that wolf to sit");
        line(src, "Stand",    "Command that wolf to stand and follow");

        // ── Limitations ───────────────────────────────────────────────────────
        header(src, "Limitations");
        line(src, "Loaded chunks only",  "Wolves in unloaded chunks will not appear");
        line(src, "Same dimension",      "Only searches the dimension you are in");
        // These lines are fixed text; nothing here reads the values they describe.
        line(src, "Search radius",       "1024 blocks");

        // ── Footer ────────────────────────────────────────────────────────────
        src.sendSuccess(() -> Component.literal("━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
                .withStyle(ChatFormatting.DARK_GRAY), false);

        // Returning 1 reports one successful execution to Brigadier.
        return 1;
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private static void header(CommandSourceStack src, String title) {
        src.sendSuccess(() -> Component.literal(title).withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD), false);
    }

    private static void line(CommandSourceStack src, String label, String desc) {
        Component msg = Component.literal("  " + label).withStyle(ChatFormatting.YELLOW)
                .append(Component.literal("  »  ").withStyle(ChatFormatting.DARK_GRAY))
                .append(Component.literal(desc).withStyle(ChatFormatting.GRAY));
        // Passing false keeps these guide lines from being broadcast to operators and the server
        // log.
        src.sendSuccess(() -> msg, false);
    }
}
