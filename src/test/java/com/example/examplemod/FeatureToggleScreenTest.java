/*
 * Tests the feature toggle screen and the config version check through TestHost. The first test
 * renders the screen, clicks each toggle twice and closes it; the second changes values and the
 * stored version, then calls Config.checkVersion directly.
 */
package com.example.examplemod;

import static com.example.examplemod.TestHost.HOST;
import static com.example.examplemod.TestHost.reset;
import static com.example.examplemod.TestHost.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import net.minecraftforge.common.ForgeConfigSpec;
import org.junit.jupiter.api.Test;

class FeatureToggleScreenTest {
    @Test
    void eachToggleWritesItsOwnValueAndDoneReturns() {
        reset(4000, 0);
        String screen = run("config", "render");
        // Buttons sit at x 113, with the first toggle at y 65, the fifth at 185 and Done at 210.
        // The header y values 15 and 30 match BaseConfigScreen.renderHeaderArea, centred at 213.
        assertTrue(screen.contains("[Ambient Sounds: §aON] at 113,65") && screen.contains("[Corrupted Music: §aON] at 113,185")
                && screen.contains("[Done] at 113,210"), screen);
        assertTrue(screen.contains("text \"Feature Toggles\" centred at 213,15") && screen.contains("text \"Toggle individual features\" centred at 213,30"));

        Map<String, ForgeConfigSpec.BooleanValue> toggles = Map.of("Ambient Sounds", Config.ENABLE_AMBIENT_SOUNDS,
                "Horror Structures", Config.ENABLE_HORROR_STRUCTURES, "Light Flicker Effects", Config.ENABLE_LIGHT_FLICKER,
                "Time Manipulation", Config.ENABLE_TIME_MANIPULATION, "Corrupted Music", Config.ENABLE_CORRUPTED_MUSIC);
        for (Map.Entry<String, ForgeConfigSpec.BooleanValue> toggle : toggles.entrySet()) {
            run("click " + toggle.getKey());
            // After one click only the clicked value is false and all others stay true, so the
            // loop relies on every toggle starting ON; the second click restores it.
            toggles.values().forEach(value -> assertEquals(value != toggle.getValue(), value.get(), toggle.getKey()));
            run("click " + toggle.getKey());
        }
        run("click Done");
        // Done must put the mod list screen back as the current screen.
        assertSame(HOST.modList, HOST.minecraft.f_91080_);
    }

    @Test
    void olderConfigVersionResetsEveryValue() {
        reset(4100, 0);
        List<ForgeConfigSpec.ConfigValue<?>> values = List.of(Config.DEBUG_MODE, Config.ENABLE_CORRUPTED_MUSIC, Config.ERROR_CHANCE,
                Config.MAX_ERROR_DELAY, Config.LIGHT_FLICKER_CHANCE, Config.STALKER_ATTACK_DAMAGE, Config.TIME_UNTIL_FULL_AGGRESSION,
                Config.DISABLE_STALKER_SOUNDS);
        Config.ENABLE_CORRUPTED_MUSIC.set(false);
        // At the current version, checkVersion keeps a changed value.
        Config.checkVersion();
        assertFalse(Config.ENABLE_CORRUPTED_MUSIC.get());

        Config.CONFIG_VERSION.set(0);
        Config.TIME_UNTIL_FULL_AGGRESSION.set(2000);
        Config.DISABLE_STALKER_SOUNDS.set(true);
        Config.checkVersion();
        // After the version was set to 0, the eight listed values must be back at their defaults
        // and the version set to 1.
        values.forEach(value -> assertEquals(value.getDefault(), value.get()));
        assertEquals(1, Config.CONFIG_VERSION.get());
    }
}
