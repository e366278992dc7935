// Stand-in for the host (Minecraft/Forge client): push button.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractButton {
    private final OnPress onPress;

    private Button(Builder b) {
        super(b.x, b.y, b.w, b.h, b.message);
        onPress = b.onPress;
    }

    public static Button.Builder m_253074_(Component message, Button.OnPress onPress) {
        return new Builder(message, onPress);
    }

    public void m_5691_() {
        onPress.m_93750_(this);
    }

    public interface OnPress {
        void m_93750_(Button button);
    }

    /**
     * Keeps only message, press action, position and size; the game's builder also takes a tooltip
     * and a narration supplier.
     */
    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x;
        private int y;
        private int w = 150;
        private int h = 20;

        Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder m_252794_(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder m_253046_(int w, int h) {
            this.w = w;
            this.h = h;
            return this;
        }

        public Button m_253136_() {
            return new Button(this);
        }
    }
}
