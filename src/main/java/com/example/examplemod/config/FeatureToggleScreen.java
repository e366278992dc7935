/*
 * Builds a settings screen with five on/off cycle buttons stacked down the center and a Done
 * button that returns to the parent screen. Each button starts from its Config entry's current
 * value and writes back to that entry when clicked. create assigns the Minecraft field before init
 * runs, because m_7856_ adds no widgets while that field is null. Rendering draws the base screen
 * first and then the header text on top of it.
 */
package com.example.examplemod.config;

import com.example.examplemod.Config;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Configuration screen for toggling various features of the mod
 */
public class FeatureToggleScreen extends BaseConfigScreen {

    /**
     * Kept so the Done button can switch back to the screen this one was opened from.
     */
    private final Screen parent;
    private static final int BUTTON_WIDTH = 200;
    private static final int BUTTON_HEIGHT = 20;
    private static final int PADDING = 10;
    
    public FeatureToggleScreen(Screen parent) {
        super(parent, Component.m_237113_("Feature Toggles"));
        this.parent = parent;
    }
    
    // Creates the screen with the given Minecraft instance already assigned
    public static FeatureToggleScreen create(Screen parent, Minecraft minecraft) {
        FeatureToggleScreen screen = new FeatureToggleScreen(parent);
        // m_7856_ returns before building anything while this field is null, so assigning it here
        // lets the widgets be created.
        screen.f_96541_ = minecraft;
        return screen;
    }
    
    @Override
    protected void m_7856_() {
        // Guard against null Minecraft instance
        if (this.f_96541_ == null) {
            // The screen is left with no buttons at all, including no Done button.
            return;
        }
        
        super.m_7856_();
        
        // The first row sits at y = 55 + 10 = 65, and each toggle adds 20 + 10 = 30 after it, so
        // the five rows land at 65, 95, 125, 155 and 185. Every row's left edge is centerX - 100,
        // which centers the 200 px width.
        int centerX = this.f_96543_ / 2;
        int currentY = 55;
        currentY += PADDING;
        
        // Ambient Sounds toggle
        this.m_142416_(CycleButton.<Boolean>m_168894_(value -> 
                Component.m_237113_(value ? "§aON" : "§cOFF"))
                .m_168961_(new Boolean[]{true, false})
                .m_168948_(Config.ENABLE_AMBIENT_SOUNDS.get())
                .m_168936_(centerX - BUTTON_WIDTH / 2, currentY, BUTTON_WIDTH, BUTTON_HEIGHT,
                        Component.m_237113_("Ambient Sounds"), (button, value) -> {
                            // Each click writes the new value into the config entry straight away,
                            // so the Done button needs no apply step.
                            Config.ENABLE_AMBIENT_SOUNDS.set(value);
                        }));
        
        currentY += BUTTON_HEIGHT + PADDING;
        
        // Horror Structures toggle
        this.m_142416_(CycleButton.<Boolean>m_168894_(value -> 
                Component.m_237113_(value ? "§aON" : "§cOFF"))
                .m_168961_(new Boolean[]{true, false})
                .m_168948_(Config.ENABLE_HORROR_STRUCTURES.get())
                .m_168936_(centerX - BUTTON_WIDTH / 2, currentY, BUTTON_WIDTH, BUTTON_HEIGHT,
                        Component.m_237113_("Horror Structures"), (button, value) -> {
                            Config.ENABLE_HORROR_STRUCTURES.set(value);
                        }));

        currentY += BUTTON_HEIGHT + PADDING;

        // Light Flicker toggle
        this.m_142416_(CycleButton.<Boolean>m_168894_(value -> 
                Component.m_237113_(value ? "§aON" : "§cOFF"))
                .m_168961_(new Boolean[]{true, false})
                .m_168948_(Config.ENABLE_LIGHT_FLICKER.get())
                .m_168936_(centerX - BUTTON_WIDTH / 2, currentY, BUTTON_WIDTH, BUTTON_HEIGHT,
                        Component.m_237113_("Light Flicker Effects"), (button, value) -> {
                            Config.ENABLE_LIGHT_FLICKER.set(value);
                        }));
        
        currentY += BUTTON_HEIGHT + PADDING;

        // Time Manipulation toggle
        this.m_142416_(CycleButton.<Boolean>m_168894_(value -> 
                Component.m_237113_(value ? "§aON" : "§cOFF"))
                .m_168961_(new Boolean[]{true, false})
                .m_168948_(Config.ENABLE_TIME_MANIPULATION.get())
                .m_168936_(centerX - BUTTON_WIDTH / 2, currentY, BUTTON_WIDTH, BUTTON_HEIGHT,
                        Component.m_237113_("Time Manipulation"), (button, value) -> {
                            Config.ENABLE_TIME_MANIPULATION.set(value);
                        }));
                        
        currentY += BUTTON_HEIGHT + PADDING;

        // Corrupted Music toggle
        this.m_142416_(CycleButton.<Boolean>m_168894_(value -> 
                Component.m_237113_(value ? "§aON" : "§cOFF"))
                .m_168961_(new Boolean[]{true, false})
                .m_168948_(Config.ENABLE_CORRUPTED_MUSIC.get())
                .m_168936_(centerX - BUTTON_WIDTH / 2, currentY, BUTTON_WIDTH, BUTTON_HEIGHT,
                        Component.m_237113_("Corrupted Music"), (button, value) -> {
                            Config.ENABLE_CORRUPTED_MUSIC.set(value);
                        }));
        
        currentY += BUTTON_HEIGHT + PADDING;
        
        // Back button
        this.m_142416_(Button.m_253074_(Component.m_237113_("Done"), button -> {
            // The screen switch goes through the Minecraft field, so the click does nothing if
            // that field is null.
            if (this.f_96541_ != null) {
                this.f_96541_.m_91152_(parent);
            }
        }).m_252794_(centerX - BUTTON_WIDTH / 2, this.f_96544_ - 30).m_253046_(BUTTON_WIDTH, BUTTON_HEIGHT).m_253136_());
    }
    
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Calling super first means the header is drawn over whatever the base screen renders.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        
        // Render the header with title and subtitle
        renderHeaderArea(guiGraphics, "Feature Toggles", "Toggle individual features");
    }
    
    @Override
    public boolean m_6913_() {
        return true; // Pause game when in menu
    }
}
