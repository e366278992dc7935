// Stand-in for the host (Minecraft/Forge client): button cycling through values.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;
import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractButton {
    private final Function<T, Component> stringifier;
    private final List<T> values;
    private final Component caption;
    private final OnValueChange<T> onChange;
    private T value;

    private CycleButton(int x, int y, int w, int h, Component caption, Builder<T> b, OnValueChange<T> onChange) {
        super(x, y, w, h, caption);
        stringifier = b.stringifier;
        values = b.values;
        this.caption = caption;
        this.onChange = onChange;
        // With no values and no initial value this throws IndexOutOfBoundsException; the game's
        // builder refuses an empty list with IllegalStateException.
        value = b.initial != null ? b.initial : values.get(0);
        refresh();
    }

    private void refresh() {
        m_93666_(Component.m_237113_(caption.getString() + ": " + stringifier.apply(value).getString()));
    }

    public static <T> CycleButton.Builder<T> m_168894_(Function<T, Component> valueStringifier) {
        return new Builder<>(valueStringifier);
    }

    public T m_168883_() {
        return value;
    }

    /**
     * Always steps forward, wrapping to the first value; the game steps back while Shift is held.
     */
    public void m_5691_() {
        value = values.get((values.indexOf(value) + 1) % values.size());
        refresh();
        onChange.m_168965_(this, value);
    }

    public interface OnValueChange<T> {
        void m_168965_(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final Function<T, Component> stringifier;
        private List<T> values = List.of();
        private T initial;

        Builder(Function<T, Component> stringifier) {
            this.stringifier = stringifier;
        }

        @SafeVarargs
        public final Builder<T> m_168961_(T... values) {
            this.values = List.of(values);
            return this;
        }

        public Builder<T> m_168948_(T initial) {
            this.initial = initial;
            return this;
        }

        public CycleButton<T> m_168936_(int x, int y, int width, int height, Component caption, CycleButton.OnValueChange<T> onChange) {
            return new CycleButton<>(x, y, width, height, caption, this, onChange);
        }
    }
}
