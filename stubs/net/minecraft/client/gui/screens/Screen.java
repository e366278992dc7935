// Stand-in for the host (Minecraft/Forge client): base GUI screen.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public Minecraft f_96541_;
    public int f_96543_;
    public int f_96544_;
    public Font f_96547_;
    protected final Component f_96539_;
    private final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public List<AbstractWidget> widgets() {
        return widgets;
    }

    public void m_6575_(Minecraft mc, int width, int height) {
        f_96541_ = mc;
        f_96543_ = width;
        f_96544_ = height;
        f_96547_ = mc.f_91062_;
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    /**
     * The widget goes only into the draw list; the game also registers it for input and narration.
     */
    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget w : widgets) {
            w.m_88315_(g, mouseX, mouseY, partialTick);
        }
    }

    public void m_280273_(GuiGraphics g) {
        g.drawBackground();
    }

    public boolean m_6913_() {
        return true;
    }

    public Component m_96636_() {
        return f_96539_;
    }
}
