// Stand-in for the host (Minecraft/Forge client): screen events.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

/**
 * Render drops the mouse position and partial tick, which Forge's event gives through getters.
 */
public class ScreenEvent extends Event {
    private final Screen screen;

    public ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    public static class Render extends ScreenEvent {
        private final GuiGraphics g;

        public Render(Screen screen, GuiGraphics g, int mouseX, int mouseY, float partialTick) {
            super(screen);
            this.g = g;
        }

        public GuiGraphics getGuiGraphics() {
            return g;
        }

        public static class Post extends Render {
            public Post(Screen screen, GuiGraphics g, int mouseX, int mouseY, float partialTick) {
                super(screen, g, mouseX, mouseY, partialTick);
            }
        }
    }
}
