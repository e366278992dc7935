/*
 * Checks that start-up registers the stalker entity, the horror sounds and the /horror commands on
 * the shared test host. It also checks that those commands obey the debug-mode switch, and that
 * the stalker branch obeys a permission level. Each test starts from TestHost.reset(0, 0), so a
 * switch flipped here is back at its default for the next test.
 */
package com.example.examplemod;

import static com.example.examplemod.TestHost.HOST;
import static com.example.examplemod.TestHost.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ModStartTest {
    @BeforeEach
    void setUp() {
        TestHost.reset(0, 0);
    }

    @Test
    void startRegistersTheModsParts() {
        assertEquals("stalker", ExperimentMod.STALKER_ENTITY.get().toString());
        assertEquals("lurkingdepths:horror1", ExperimentMod.HORROR_SOUND1.get().toString());
        // The host prints each played sound as its id and source, so this shows that horror2
        // resolves to the lurkingdepths namespace.
        assertTrue(run("/horror sound horror2").contains("sound lurkingdepths:horror2 (MASTER)"));
    }

    @Test
    void horrorCommandsExistOnlyInDebugMode() {
        Config.DEBUG_MODE.set(false);
        String refused = run("/horror sound horror1");
        assertTrue(refused.contains("Unknown or incomplete command"), refused);
        // This proves that the command was refused before any sound played.
        assertTrue(!refused.contains("sound "), refused);

        Config.DEBUG_MODE.set(true);
        assertTrue(run("/horror sound horror1").contains("Playing horror sound 1"));
    }

    @Test
    void stalkerBranchNeedsPermissionLevelTwo() throws CommandSyntaxException {
        assertThrows(CommandSyntaxException.class,
                () -> HOST.dispatcher.execute("horror stalker debug", HOST.dev.m_20203_().m_81325_(1)));
        // The test compares against the value read here rather than a fixed one, so it checks only
        // that the switch flips.
        boolean before = StalkerEntity.getDebugMode();
        HOST.dispatcher.execute("horror stalker debug", HOST.dev.m_20203_().m_81325_(2));
        assertEquals(!before, StalkerEntity.getDebugMode());
    }
}
