// Stand-in for the host (Minecraft/Forge client): client singleton.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    public final int guiWidth;
    public final int guiHeight;

    public Minecraft(int guiWidth, int guiHeight) {
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
    }

    /**
     * Prints the title and calls no hook on the old screen, unlike the game.
     */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, guiWidth, guiHeight);
            System.out.println("screen: " + screen.m_96636_().getString());
        } else {
            System.out.println("screen: none");
        }
    }
}
