// Stand-in for Minecraft's screen: a title, a size, widgets drawn in order and input passed to them.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component           title;
    public int                          width;
    public int                          height;
    protected Font                      font;
    private final List<AbstractWidget>  children = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    /** Sizes the screen, drops the widgets it had and builds it anew. */
    public final void init(int width, int height) {
        this.width  = width;
        this.height = height;
        this.font   = Minecraft.getInstance().font;
        children.clear();
        init();
    }

    protected void init() {}

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    public List<AbstractWidget> children() {
        return children;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        for (AbstractWidget widget : children) {
            widget.extractRenderState(graphics, mouseX, mouseY, delta);
        }
    }

    /** Widgets are asked in order until one takes the click. */
    public boolean mouseClicked(MouseButtonEvent event, boolean wasFocused) {
        for (AbstractWidget widget : children) {
            if (widget.mouseClicked(event, wasFocused)) return true;
        }
        return false;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        for (AbstractWidget widget : children) {
            if (widget.mouseScrolled(mouseX, mouseY, scrollX, scrollY)) return true;
        }
        return false;
    }

    public void onClose() {
        Minecraft.getInstance().setScreen(null);
    }

    /** Called by the client whenever this screen is replaced or closed. */
    public void removed() {}

    public boolean isPauseScreen() {
        return true;
    }
}
