/*
 * Draws a scrollable list of owned wolves, one fixed-height row each with name, health bar and
 * four buttons, and turns clicks on those buttons into requests. The owning screen pushes data in
 * with setWolves and receives Reassign clicks through the constructor callback; Teleport, Sit and
 * Stand go straight to the server as single-wolf payloads. Rendering and click handling compute
 * the same button rectangles from the row index and scrollOffset, so a layout change must be made
 * in both. scrollOffset is kept between zero and maxScroll by setWolves and mouseScrolled.
 */
package com.elvalin.wolfhelper.client.screen;

import com.elvalin.wolfhelper.WolfAction;
import com.elvalin.wolfhelper.network.WolfCommandPayload;
import com.elvalin.wolfhelper.network.WolfData;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class WolfListWidget extends AbstractWidget {

    // Layout
    private static final int ENTRY_HEIGHT = 68;
    private static final int ICON_SIZE    = 16;
    private static final int HP_BAR_W     = 110;
    private static final int HP_BAR_H     = 7;

    // Button column
    private static final int BTN_COL_W     = 86;
    /**
     * The three button rows sit at offsets 8, 27 and 46 with 15-pixel heights, which leaves
     * 4-pixel gaps and ends at 61 inside the 68-pixel entry.
     */
    private static final int BTN_TELEPORT_H = 15;
    private static final int BTN_ACTION_H   = 15;
    /**
     * Sit, a 4-pixel gap and Stand take 84 of the 86-pixel column.
     */
    private static final int BTN_SIT_W      = 40;
    private static final int BTN_STAND_W    = 40;
    private static final int BTN_REASSIGN_H = 15;

    // Colors
    private static final int COLOR_ROW_EVEN    = 0xFF252525;
    private static final int COLOR_ROW_ODD     = 0xFF2E2E2E;
    private static final int COLOR_SEPARATOR   = 0xFF333333;
    private static final int COLOR_ICON_BG     = 0xFFAAAAAA;
    private static final int COLOR_ICON_BD     = 0xFF555555;
    private static final int COLOR_HP_BG       = 0xFF444444;
    private static final int COLOR_HP_GREEN    = 0xFF55FF55;
    private static final int COLOR_HP_YELLOW   = 0xFFFFFF55;
    private static final int COLOR_HP_ORANGE   = 0xFFFFAA00;
    private static final int COLOR_HP_RED      = 0xFFFF5555;
    private static final int COLOR_BTN_NORM    = 0xFF666666;
    private static final int COLOR_BTN_HOVER   = 0xFF999999;
    private static final int COLOR_BTN_BD      = 0xFF888888;
    private static final int COLOR_TEXT        = 0xFFFFFFFF;
    private static final int COLOR_DIM_TEXT    = 0xFFAAAAAA;
    private static final int COLOR_HP_TEXT     = 0xFFCCCCCC;
    private static final int COLOR_SCROLL_TR   = 0xFF333333;
    private static final int COLOR_SCROLL_TH   = 0xFF777777;

    private final Font                font;
    private final Consumer<WolfData>  onReassignClick;
    /**
     * setWolves replaces this with a fresh copy, so later changes to the caller's list do not
     * alter what is drawn.
     */
    private List<WolfData>            wolves = new ArrayList<>();
    /**
     * Pixels scrolled from the top of the list; 0 puts the first row at the widget's top edge.
     */
    private int                       scrollOffset = 0;

    public WolfListWidget(int x, int y, int width, int height, Consumer<WolfData> onReassignClick) {
        // The widget message is empty; updateWidgetNarration supplies the spoken text instead.
        super(x, y, width, height, Component.empty());
        this.font             = Minecraft.getInstance().font;
        this.onReassignClick  = onReassignClick;
    }

    public void setWolves(List<WolfData> wolves) {
        this.wolves = new ArrayList<>(wolves);
        int maxScroll = maxScroll();
        // A shorter list can shrink maxScroll below the current offset; for example, 5 rows (340
        // px) in a 200-px widget allow 140, and dropping to 3 rows (204 px) clamps the offset to
        // 4.
        if (scrollOffset > maxScroll) scrollOffset = maxScroll;
    }

    // ─── Rendering ────────────────────────────────────────────────────────────

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        int lx = getX(), ly = getY(), lw = width, lh = height;

        graphics.fill(lx, ly, lx + lw, ly + lh, 0xFF1E1E1E);

        // With no wolves a centred message replaces the list, and the scrollbar is skipped.
        if (wolves.isEmpty()) {
            String msg = "No tamed wolves found nearby";
            int tw = font.width(msg);
            graphics.text(font, msg, lx + (lw - tw) / 2, ly + lh / 2 - font.lineHeight / 2, COLOR_DIM_TEXT, false);
            return;
        }

        // The scissor clips rows that are partly visible at the top and bottom edges.
        graphics.enableScissor(lx, ly, lx + lw, ly + lh);

        for (int i = 0; i < wolves.size(); i++) {
            WolfData wolf = wolves.get(i);
            // Row i starts i*68 pixels below the top, minus scrollOffset; with an offset of 100,
            // row 1 starts 32 pixels above ly and row 2 at ly+36.
            int entryY = ly + i * ENTRY_HEIGHT - scrollOffset;

            // Skip entries completely outside the visible area
            if (entryY + ENTRY_HEIGHT <= ly || entryY >= ly + lh) continue;

            renderEntry(graphics, wolf, i, lx, entryY, lw, mouseX, mouseY);
        }

        graphics.disableScissor();
        renderScrollBar(graphics, lx, ly, lw, lh);
    }

    private void renderEntry(GuiGraphicsExtractor graphics, WolfData wolf, int index,
                              int lx, int entryY, int lw, int mouseX, int mouseY) {
        // Alternating row background
        int rowBg = (index % 2 == 0) ? COLOR_ROW_EVEN : COLOR_ROW_ODD;
        graphics.fill(lx, entryY, lx + lw, entryY + ENTRY_HEIGHT, rowBg);

        // ── Icon ─────────────────────────────────────────────────────────────
        // Slightly inset from the left edge of the row
        int iconX = lx + 6;
        int iconY = entryY + 26;   // vertically centred in the 68-px entry
        graphics.fill(iconX, iconY, iconX + ICON_SIZE, iconY + ICON_SIZE, COLOR_ICON_BG);
        graphics.outline(iconX, iconY, ICON_SIZE, ICON_SIZE, COLOR_ICON_BD);

        // ── Name ─────────────────────────────────────────────────────────────
        int textX = lx + 28;
        graphics.text(font, wolf.name(), textX, entryY + 10, COLOR_TEXT, true);

        // ── Health bar ───────────────────────────────────────────────────────
        int barX = textX;
        int barY = entryY + 26;
        // The ratio is capped at 1 and set to 0 when max health is not positive, which avoids
        // dividing by zero; 15 of 20 gives 0.75.
        float ratio = wolf.maxHealth() > 0 ? Math.min(1f, wolf.health() / wolf.maxHealth()) : 0f;

        int hpColor;
        // Each threshold includes its lower end: exactly 0.75 is green, exactly 0.5 is yellow, and
        // anything under 0.25 is red.
        if      (ratio >= 0.75f) hpColor = COLOR_HP_GREEN;
        else if (ratio >= 0.50f) hpColor = COLOR_HP_YELLOW;
        else if (ratio >= 0.25f) hpColor = COLOR_HP_ORANGE;
        else                     hpColor = COLOR_HP_RED;

        graphics.fill(barX, barY, barX + HP_BAR_W, barY + HP_BAR_H, COLOR_HP_BG);
        if (ratio > 0) {
            // The filled width truncates, so a ratio of 0.75 fills 82 of the 110 pixels.
            graphics.fill(barX, barY, barX + (int)(HP_BAR_W * ratio), barY + HP_BAR_H, hpColor);
        }

        // HP numeric text to the right of the bar
        String hpText = String.format("%.0f / %.0f", wolf.health(), wolf.maxHealth());
        graphics.text(font, hpText, barX + HP_BAR_W + 4, barY, COLOR_HP_TEXT, false);

        // ── Buttons ──────────────────────────────────────────────────────────
        int btnBaseX = lx + lw - BTN_COL_W - 2;

        // Row 1 — Teleport (full column width)
        boolean teleHover = isOver(mouseX, mouseY, btnBaseX, entryY + 8, BTN_COL_W, BTN_TELEPORT_H);
        drawButton(graphics, btnBaseX, entryY + 8, BTN_COL_W, BTN_TELEPORT_H, "Teleport", teleHover);

        // Row 2 — Sit / Stand side by side
        boolean sitHover   = isOver(mouseX, mouseY, btnBaseX, entryY + 27, BTN_SIT_W, BTN_ACTION_H);
        drawButton(graphics, btnBaseX, entryY + 27, BTN_SIT_W, BTN_ACTION_H, "Sit", sitHover);

        int standX = btnBaseX + BTN_SIT_W + 4;
        boolean standHover = isOver(mouseX, mouseY, standX, entryY + 27, BTN_STAND_W, BTN_ACTION_H);
        drawButton(graphics, standX, entryY + 27, BTN_STAND_W, BTN_ACTION_H, "Stand", standHover);

        // Row 3 — Reassign (full column width)
        boolean reassignHover = isOver(mouseX, mouseY, btnBaseX, entryY + 46, BTN_COL_W, BTN_REASSIGN_H);
        drawButton(graphics, btnBaseX, entryY + 46, BTN_COL_W, BTN_REASSIGN_H, "Reassign", reassignHover);

        // Separator line at the bottom of the entry
        graphics.fill(lx, entryY + ENTRY_HEIGHT - 1, lx + lw, entryY + ENTRY_HEIGHT, COLOR_SEPARATOR);
    }

    private void renderScrollBar(GuiGraphicsExtractor graphics, int lx, int ly, int lw, int lh) {
        int maxScroll = maxScroll();
        // Nothing scrolls when all rows fit, and returning here also guarantees wolves.size() is
        // non-zero in the division below.
        if (maxScroll <= 0) return;

        int trackX = lx + lw - 4;
        // Thumb height is the visible share of total content height, at least 16; a 200-pixel
        // widget with 5 rows (340) gives 40000/340 = 117.
        int thumbH = Math.max(16, lh * lh / (wolves.size() * ENTRY_HEIGHT));
        // The long cast keeps the product from overflowing before the division; the thumb runs
        // from ly at offset 0 to ly+lh-thumbH at maxScroll.
        int thumbY = ly + (int)((long)(lh - thumbH) * scrollOffset / maxScroll);

        graphics.fill(trackX, ly, lx + lw, ly + lh, COLOR_SCROLL_TR);
        graphics.fill(trackX, thumbY, lx + lw, thumbY + thumbH, COLOR_SCROLL_TH);
    }

    private void drawButton(GuiGraphicsExtractor graphics, int x, int y, int w, int h,
                             String label, boolean hovered) {
        int bg = hovered ? COLOR_BTN_HOVER : COLOR_BTN_NORM;
        graphics.fill(x, y, x + w, y + h, bg);
        graphics.outline(x, y, w, h, COLOR_BTN_BD);
        int tw = font.width(label);
        // Integer division rounds the centring offsets down when the spare space is odd.
        int tx = x + (w - tw) / 2;
        int ty = y + (h - font.lineHeight) / 2;
        graphics.text(font, label, tx, ty, COLOR_TEXT, false);
    }

    // ─── Input handling ───────────────────────────────────────────────────────

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean wasFocused) {
        double mouseX = event.x();
        double mouseY = event.y();
        // Only left clicks inside the widget are handled; anything else returns false and stays
        // unconsumed.
        if (event.button() != 0 || !isMouseOver(mouseX, mouseY)) return false;

        int lx = getX(), ly = getY(), lw = width;
        // Converts the click to a position in the unscrolled list; 30 pixels below ly with an
        // offset of 100 gives 130, which is row 1 (130/68).
        int relY     = (int)(mouseY - ly) + scrollOffset;
        int entryIdx = relY / ENTRY_HEIGHT;

        // A click below the last row gives an index past the list and is ignored.
        if (entryIdx < 0 || entryIdx >= wolves.size()) return false;

        WolfData wolf      = wolves.get(entryIdx);
        // Recomputes the row top exactly as the render pass does, so the hit boxes match the drawn
        // buttons.
        int      entryAbsY = ly + entryIdx * ENTRY_HEIGHT - scrollOffset;
        int      btnBaseX  = lx + lw - BTN_COL_W - 2;

        // Teleport
        if (isOver(mouseX, mouseY, btnBaseX, entryAbsY + 8, BTN_COL_W, BTN_TELEPORT_H)) {
            ClientPlayNetworking.send(new WolfCommandPayload(wolf.uuid(), WolfAction.TELEPORT));
            return true;
        }
        // Sit
        if (isOver(mouseX, mouseY, btnBaseX, entryAbsY + 27, BTN_SIT_W, BTN_ACTION_H)) {
            ClientPlayNetworking.send(new WolfCommandPayload(wolf.uuid(), WolfAction.SIT));
            return true;
        }
        // Stand
        int standX = btnBaseX + BTN_SIT_W + 4;
        if (isOver(mouseX, mouseY, standX, entryAbsY + 27, BTN_STAND_W, BTN_ACTION_H)) {
            ClientPlayNetworking.send(new WolfCommandPayload(wolf.uuid(), WolfAction.STAND));
            return true;
        }
        // Reassign
        if (isOver(mouseX, mouseY, btnBaseX, entryAbsY + 46, BTN_COL_W, BTN_REASSIGN_H)) {
            // Reassign sends nothing from here; the owning screen's callback decides what follows.
            onReassignClick.accept(wolf);
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (!isMouseOver(mouseX, mouseY)) return false;
        // Each scroll unit moves 12 pixels, and positive scrollY lowers the offset toward the top;
        // the result is clamped to 0..maxScroll before truncation.
        scrollOffset = (int) Math.max(0, Math.min(maxScroll(), scrollOffset - scrollY * 12));
        return true;
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput output) {
        // Narration reports only the wolf count, not the individual entries.
        output.add(NarratedElementType.TITLE,
                Component.literal("Wolf list, " + wolves.size() + " wolves"));
    }

    private int maxScroll() {
        // Total content height minus visible height, never negative; 5 rows (340) in a 200-pixel
        // widget give 140.
        return Math.max(0, wolves.size() * ENTRY_HEIGHT - height);
    }

    private static boolean isOver(double mx, double my, int x, int y, int w, int h) {
        // Both edges count as inside, so a click on a button's right or bottom border still hits
        // it.
        return mx >= x && mx <= x + w && my >= y && my <= y + h;
    }
}
