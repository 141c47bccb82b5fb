// Stand-in for Minecraft's draw recorder: keeps each text drawn with its place; an opaque fill paints over
// the texts drawn before it inside its area, and shapes themselves are not kept.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class GuiGraphicsExtractor {
    private final List<DrawnText> texts = new ArrayList<>();
    @Nullable private int[]       scissor;    // x1, y1, x2, y2 while clipping

    /** Text whose place lies outside the active scissor is clipped away. */
    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        if (scissor == null || (x >= scissor[0] && x < scissor[2] && y >= scissor[1] && y < scissor[3])) {
            texts.add(new DrawnText(text, x, y));
        }
    }

    /** An opaque fill hides the texts already drawn inside its area, clipped by the active scissor. */
    public void fill(int x1, int y1, int x2, int y2, int color) {
        if (color >>> 24 != 0xFF) return;
        int[] area = scissor == null ? new int[] {x1, y1, x2, y2} : new int[] {Math.max(x1, scissor[0]),
                Math.max(y1, scissor[1]), Math.min(x2, scissor[2]), Math.min(y2, scissor[3])};
        texts.removeIf(t -> t.x() >= area[0] && t.x() < area[2] && t.y() >= area[1] && t.y() < area[3]);
    }

    public void outline(int x, int y, int width, int height, int color) {}

    public void enableScissor(int x1, int y1, int x2, int y2) {
        scissor = new int[] {x1, y1, x2, y2};
    }

    public void disableScissor() {
        scissor = null;
    }

    /** Stand-in only: the texts drawn so far, in drawing order. */
    public List<DrawnText> texts() {
        return texts;
    }

    public record DrawnText(String text, int x, int y) {}
}
