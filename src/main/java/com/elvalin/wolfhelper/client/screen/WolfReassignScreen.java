/*
 * Lists the online players other than the local player and, when one is clicked, asks the server
 * to hand the wolf picked on the manager screen to that player. init places the panel, adds a
 * Cancel button and takes a name-sorted snapshot of the player list. Drawing and click hit-testing
 * derive row positions from the same geometry and scrollOffset, so the row under the cursor is the
 * row that gets picked. A pick, Cancel or closing the screen each replace it with a new
 * WolfManagerScreen.
 */
package com.elvalin.wolfhelper.client.screen;

import com.elvalin.wolfhelper.network.WolfReassignPayload;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;

/**
 * Lets the player choose a new owner for a wolf.
 *
 * Shown when the player selects a wolf inside {@link WolfManagerScreen}.
 * Displays a scrollable list of all currently online players (excluding self).
 * Clicking a name sends {@link WolfReassignPayload} to the server and returns
 * to {@link WolfManagerScreen}.
 *
 * Layout (PANEL_W × PANEL_H, centred on screen):
 * ┌─────────────────────────────────┐
 * │   Reassign Ownership – WolfName │  ← title
 * ├─────────────────────────────────┤
 * │  [player list — scrollable]     │  ← fills available space
 * ├─────────────────────────────────┤
 * │              [ Cancel ]         │  ← bottom strip
 * └─────────────────────────────────┘
 */
public class WolfReassignScreen extends Screen {

    // ── Panel geometry ────────────────────────────────────────────────────────

    private static final int PANEL_W = 240;
    private static final int PANEL_H = 200;

    private static final int ROW_TITLE    =  7;
    private static final int ROW_SEP1     = 20;
    private static final int ROW_LIST     = 24;
    /**
     * Shared by row drawing, click hit-testing and the scroll limit, so changing it moves all
     * three together.
     */
    private static final int LIST_ROW_H   = 22;   // height of each player row
    private static final int BTN_AREA_H   = 32;   // bottom strip for Cancel button

    // ── Colours ───────────────────────────────────────────────────────────────

    private static final int COLOR_BG          = 0xFF1A1A1A;
    private static final int COLOR_BORDER      = 0xFF555555;
    private static final int COLOR_SEP         = 0xFF666666;
    private static final int COLOR_ROW_EVEN    = 0xFF252525;
    private static final int COLOR_ROW_ODD     = 0xFF2E2E2E;
    private static final int COLOR_ROW_HOVER   = 0xFF3A3A3A;
    private static final int COLOR_TEXT        = 0xFFFFFFFF;
    private static final int COLOR_DIM_TEXT    = 0xFFAAAAAA;

    // ── State ─────────────────────────────────────────────────────────────────

    private final UUID   wolfId;

    private int panelX;
    private int panelY;
    private int listH;

    private List<PlayerInfo>  onlinePlayers = new ArrayList<>();
    /**
     * Pixel offset of the list contents, held between 0 and the limit computed in mouseScrolled.
     */
    private int               scrollOffset  = 0;

    // ── Constructor ───────────────────────────────────────────────────────────

    public WolfReassignScreen(UUID wolfId, String wolfName) {
        super(Component.translatable("screen.wolfhelper.wolf_reassign", wolfName));
        this.wolfId = wolfId;
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @Override
    protected void init() {
        panelX = (this.width  - PANEL_W) / 2;
        panelY = (this.height - PANEL_H) / 2;
        // With the current constants this is 200 - 24 - 32 - 4 = 140 px, room for six full 22 px
        // rows plus part of a seventh.
        listH  = PANEL_H - ROW_LIST - BTN_AREA_H - 4;

        // Cancel button (centred in bottom strip)
        this.addRenderableWidget(Button.builder(
                Component.translatable("button.wolfhelper.reassign_cancel"),
                btn -> onClose()
        ).bounds(panelX + (PANEL_W - 80) / 2, panelY + PANEL_H - BTN_AREA_H + 6, 80, 20).build());

        // Gather online players (excluding the local player)
        Minecraft mc   = Minecraft.getInstance();
        // Without a local player or connection the list stays empty and the placeholder message is
        // drawn instead.
        UUID      self = mc.player != null ? mc.player.getUUID() : null;
        ClientPacketListener conn = mc.getConnection();

        // init runs again whenever the window is resized, so the old snapshot is cleared first to
        // avoid listing players twice.
        onlinePlayers.clear();
        if (self != null && conn != null) {
            for (PlayerInfo info : conn.getOnlinePlayers()) {
                if (!info.getProfile().id().equals(self)) {
                    onlinePlayers.add(info);
                }
            }
            // Case-insensitive ordering, so "alice" and "Bob" sort as a, b rather than uppercase
            // first.
            onlinePlayers.sort((a, b) -> a.getProfile().name().compareToIgnoreCase(b.getProfile().name()));
        }
    }

    @Override
    public void onClose() {
        // Returning through a new manager screen rather than the default close means Escape and
        // Cancel both lead back there, and its init requests a fresh wolf list.
        Minecraft.getInstance().setScreen(new WolfManagerScreen());
    }

    // ── Rendering ─────────────────────────────────────────────────────────────

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        // Background
        graphics.fill(panelX, panelY, panelX + PANEL_W, panelY + PANEL_H, COLOR_BG);

        // Border
        graphics.outline(panelX, panelY, PANEL_W, PANEL_H, COLOR_BORDER);

        // Widgets (the Cancel button) go over the opaque panel, not under it.
        super.extractRenderState(graphics, mouseX, mouseY, delta);

        // Title
        String title  = this.title.getString();
        int    titleW = this.font.width(title);
        graphics.text(this.font, title, panelX + (PANEL_W - titleW) / 2, panelY + ROW_TITLE, COLOR_TEXT, true);

        // Separators
        graphics.fill(panelX + 4, panelY + ROW_SEP1,
                panelX + PANEL_W - 4, panelY + ROW_SEP1 + 1, COLOR_SEP);
        graphics.fill(panelX + 4, panelY + PANEL_H - BTN_AREA_H,
                panelX + PANEL_W - 4, panelY + PANEL_H - BTN_AREA_H + 1, COLOR_SEP);

        // Player list
        int listX     = panelX + 2;
        int listY     = panelY + ROW_LIST;
        int listW     = PANEL_W - 4;

        // Clips drawing to the list area so rows partly scrolled past the top or bottom are cut
        // off.
        graphics.enableScissor(listX, listY, listX + listW, listY + listH);

        if (onlinePlayers.isEmpty()) {
            String msg = "No other players online";
            int    mw  = font.width(msg);
            graphics.text(font, msg, listX + (listW - mw) / 2, listY + listH / 2 - font.lineHeight / 2,
                    COLOR_DIM_TEXT, false);
        } else {
            for (int i = 0; i < onlinePlayers.size(); i++) {
                // Example: with scrollOffset 30, row 2 starts at listY + 44 - 30 = listY + 14.
                int rowY   = listY + i * LIST_ROW_H - scrollOffset;
                // Rows wholly above or below the visible area are skipped; rows that only overlap
                // it are drawn and clipped.
                if (rowY + LIST_ROW_H <= listY || rowY >= listY + listH) continue;

                // The bounds match the ones mouseClicked tests, so a highlighted row is always the
                // one a click would choose.
                boolean hovered = mouseX >= listX && mouseX <= listX + listW
                        && mouseY >= rowY && mouseY < rowY + LIST_ROW_H;

                int rowBg = hovered ? COLOR_ROW_HOVER : (i % 2 == 0 ? COLOR_ROW_EVEN : COLOR_ROW_ODD);
                graphics.fill(listX, rowY, listX + listW, rowY + LIST_ROW_H, rowBg);

                String playerName = onlinePlayers.get(i).getProfile().name();
                graphics.text(font, playerName,
                        listX + 6, rowY + (LIST_ROW_H - font.lineHeight) / 2,
                        COLOR_TEXT, false);
            }
        }

        graphics.disableScissor();
    }

    // ── Input ─────────────────────────────────────────────────────────────────

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean wasFocused) {
        // The Cancel button gets the click first; only clicks it does not consume reach the list.
        if (super.mouseClicked(event, wasFocused)) return true;
        // Only the left mouse button (0) selects a player.
        if (event.button() != 0) return false;

        int listX = panelX + 2;
        int listY = panelY + ROW_LIST;
        int listW = PANEL_W - 4;

        double mouseX = event.x();
        double mouseY = event.y();

        if (mouseX >= listX && mouseX <= listX + listW
                && mouseY >= listY && mouseY < listY + listH) {

            // Converts the click to a content-relative offset. Example: 10 px below listY with
            // scrollOffset 30 gives relY 40 and idx 1, the second player.
            int relY = (int) (mouseY - listY) + scrollOffset;
            int idx  = relY / LIST_ROW_H;

            // Clicks in the empty space below the last row give an index past the end and are
            // ignored.
            if (idx >= 0 && idx < onlinePlayers.size()) {
                UUID targetUUID = onlinePlayers.get(idx).getProfile().id();

                // Ask the server to reassign this wolf.
                ClientPlayNetworking.send(new WolfReassignPayload(wolfId, targetUUID));

                // Return to the main panel, which requests a fresh wolf list.
                Minecraft.getInstance().setScreen(new WolfManagerScreen());
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Example: 10 players give 10 * 22 - 140 = 80 px of scroll; when every player fits, the
        // limit is 0 and scrolling has no effect.
        int maxScroll = Math.max(0, onlinePlayers.size() * LIST_ROW_H - listH);
        // Each unit of scrollY moves 12 px; a positive scrollY lowers the offset, bringing earlier
        // rows back into view.
        scrollOffset  = (int) Math.max(0, Math.min(maxScroll, scrollOffset - scrollY * 12));
        // The event is reported handled wherever the pointer is, even outside the list.
        return true;
    }

    @Override
    public boolean isPauseScreen() {
        return true;
    }
}
