// Stand-in for the host (Minecraft/Forge client): GUI drawing context.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    public GuiGraphics() {
    }

    public PoseStack m_280168_() {
        return pose;
    }

    /**
     * Prints the text instead of drawing it, ignoring the font and the colour.
     */
    public void m_280137_(Font font, String text, int x, int y, int color) {
        System.out.println("text \"" + text + "\" centred at " + x + "," + y);
    }

    public void drawWidget(String label, int x, int y) {
        System.out.println("widget \"" + label + "\" at " + x + "," + y);
    }

    public void drawBackground() {
        System.out.println("background");
    }
}
