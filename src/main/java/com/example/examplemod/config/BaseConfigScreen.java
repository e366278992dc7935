package com.example.examplemod.config;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Base for the mod's config screens: draws the background and header
 */
public abstract class BaseConfigScreen extends Screen {
    protected BaseConfigScreen(Screen parent, Component title) {
        super(title);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The background goes first so the widgets are drawn over it
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * Draws the title and, below it, the subtitle, centred at the top of the screen
     */
    protected void renderHeaderArea(GuiGraphics guiGraphics, String title, String subtitle) {
        guiGraphics.m_280137_(this.f_96547_, title, this.f_96543_ / 2, 15, 0xFFFFFF);
        guiGraphics.m_280137_(this.f_96547_, subtitle, this.f_96543_ / 2, 30, 0xAAAAAA);
    }
}
