package com.elvalin.wolfhelper.client.screen;

import com.elvalin.wolfhelper.WolfAction;
import com.elvalin.wolfhelper.network.RequestWolfListPayload;
import com.elvalin.wolfhelper.network.WolfBulkCommandPayload;
import com.elvalin.wolfhelper.network.WolfData;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

/**
 * Unified wolf management panel — bulk actions at the top, full wolf list below.
 *
 * Selecting a wolf in the list opens {@link WolfReassignScreen} to transfer
 * ownership to another online player.
 *
 * Layout (panel PANEL_W × PANEL_H, centred):
 *
 *   Row   ROW_TITLE   : screen title  (white, centred)
 *   Row   ROW_SEP1    : separator line
 *   Row   ROW_BUTTONS : Trail All · Sit All · Stand All  (three equal buttons)
 *   Row   ROW_SEP2    : separator line
 *   Rows  ROW_LIST…   : scrollable list filling the rest of the panel
 */
public class WolfManagerScreen extends Screen {

    // ── Panel geometry ────────────────────────────────────────────────────────

    public static final int PANEL_W = 320;
    /**
     * Row offsets below are measured down from panelY, not from the top of the window.
     */
    public static final int PANEL_H = 280;

    private static final int ROW_TITLE   = 7;
    private static final int ROW_SEP1    = 20;
    private static final int ROW_BUTTONS = 24;
    private static final int ROW_SEP2    = 46;
    private static final int ROW_LIST    = 48;

    private static final int BTN_W   = 76;
    private static final int BTN_H   = 20;
    private static final int BTN_GAP = 4;

    // ── Singleton reference ───────────────────────────────────────────────────

    /** Set when this screen is open; cleared in {@link #onClose()} and {@link #removed()}. */
    @Nullable
    public static WolfManagerScreen currentInstance = null;

    // ── State ─────────────────────────────────────────────────────────────────

    private WolfListWidget wolfListWidget;

    private int panelX;
    private int panelY;

    // ── Constructor ───────────────────────────────────────────────────────────

    public WolfManagerScreen() {
        super(Component.translatable("screen.wolfhelper.wolf_manager"));
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @Override
    protected void init() {
        // Set on every init, including re-init after a window resize, so the reference always
        // points at the live screen whose list widget exists.
        currentInstance = this;

        // Integer division centres the panel; on windows smaller than the panel this goes negative
        // and the panel overflows both edges equally.
        panelX = (this.width  - PANEL_W) / 2;
        panelY = (this.height - PANEL_H) / 2;

        // ── Top row: three bulk-action buttons ───────────────────────────────

        int btnY      = panelY + ROW_BUTTONS;
        int totalBtnW = BTN_W * 3 + BTN_GAP * 2;            // 236 px
        // With PANEL_W 320 and a 236 px row, the buttons start 42 px in, leaving 42 px free on
        // each side.
        int btnStartX = panelX + (PANEL_W - totalBtnW) / 2; // centred

        this.addRenderableWidget(Button.builder(
                Component.translatable("button.wolfhelper.trail_all"),
                btn -> ClientPlayNetworking.send(new WolfBulkCommandPayload(WolfAction.TRAIL_ALL))
        ).bounds(btnStartX, btnY, BTN_W, BTN_H).build());

        this.addRenderableWidget(Button.builder(
                Component.translatable("button.wolfhelper.sit_all"),
                btn -> ClientPlayNetworking.send(new WolfBulkCommandPayload(WolfAction.SIT_ALL))
        ).bounds(btnStartX + BTN_W + BTN_GAP, btnY, BTN_W, BTN_H).build());

        this.addRenderableWidget(Button.builder(
                Component.translatable("button.wolfhelper.stand_all"),
                btn -> ClientPlayNetworking.send(new WolfBulkCommandPayload(WolfAction.STAND_ALL))
        ).bounds(btnStartX + (BTN_W + BTN_GAP) * 2, btnY, BTN_W, BTN_H).build());

        // ── Wolf list (scrollable, fills the remaining panel space) ───────────

        int listY = panelY + ROW_LIST;
        // With PANEL_H 280 this gives a 228 px tall list.
        int listH = PANEL_H - ROW_LIST - 4;   // from ROW_LIST to 4 px above the bottom edge

        // Picking a wolf replaces this screen with the reassign screen, which returns here with a
        // new instance when it finishes.
        wolfListWidget = new WolfListWidget(
                panelX + 2,
                listY,
                PANEL_W - 4,
                listH,
                wolf -> Minecraft.getInstance()
                        .setScreen(new WolfReassignScreen(wolf.uuid(), wolf.name()))
        );
        this.addRenderableWidget(wolfListWidget);

        // Request the current wolf list from the server.
        ClientPlayNetworking.send(new RequestWolfListPayload());
    }

    @Override
    public void onClose() {
        // Cleared before the screen closes so list updates arriving afterwards are not applied to
        // a screen that is gone.
        currentInstance = null;
        super.onClose();
    }

    @Override
    public void removed() {
        // Any switch away (a picked wolf opens the reassign screen) drops the reference as well.
        currentInstance = null;
    }

    // ── Server data ───────────────────────────────────────────────────────────

    /**
     * Populates the wolf list widget with freshly-received server data.
     */
    public void updateWolfList(List<WolfData> wolves) {
        // Data can arrive before init has built the widget; in that case the update is dropped.
        if (wolfListWidget != null) {
            wolfListWidget.setWolves(wolves);
        }
    }

    // ── Rendering ─────────────────────────────────────────────────────────────

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        // The base pass runs first so the title and separators are drawn over it.
        super.extractRenderState(graphics, mouseX, mouseY, delta);

        // Title (centred)
        String title  = this.title.getString();
        int    titleW = font.width(title);
        graphics.text(font, title,
                panelX + (PANEL_W - titleW) / 2,
                panelY + ROW_TITLE, 0xFFFFFFFF, true);

        // Separators
        graphics.fill(panelX + 4, panelY + ROW_SEP1,
                panelX + PANEL_W - 4, panelY + ROW_SEP1 + 1, 0xFF666666);
        graphics.fill(panelX + 4, panelY + ROW_SEP2,
                panelX + PANEL_W - 4, panelY + ROW_SEP2 + 1, 0xFF666666);
    }

    @Override
    public boolean isPauseScreen() {
        // In single player the game stays paused while this panel is open.
        return true;
    }
}
