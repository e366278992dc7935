// Stand-in for the host (Minecraft/Forge client): base GUI widget.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public int x;
    public int y;
    public int width;
    public int height;
    protected Component message;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public Component m_6035_() {
        return message;
    }

    public void m_93666_(Component message) {
        this.message = message;
    }

    /**
     * Draws regardless of visibility and tracks no hover state, unlike the game's widget.
     */
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.drawWidget(message.getString(), x, y);
    }

    public abstract void m_5691_();
}
