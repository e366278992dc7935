/*
 * Drives the stalker through console lines on the shared host: /horror stalker commands spawn,
 * replace, remove and report on it, /horror sound plays through it, tick N advances the game and
 * /tp moves Dev. Each test resets at its own x, from 2000 to 2900, so its stalker stays apart from
 * those of earlier tests. Helpers set up a stalker that has spotted Dev and pin the attack roll.
 */
package com.example.examplemod;

import static com.example.examplemod.TestHost.HOST;
import static com.example.examplemod.TestHost.reset;
import static com.example.examplemod.TestHost.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import org.junit.jupiter.api.Test;

class StalkerTest {
    /**
     * Returns Dev's active stalker, or null when none is tied to Dev.
     */
    private static StalkerEntity stalker() {
        return StalkerEntity.getActiveStalker(HOST.dev);
    }

    /** A stalker at Dev's spot that has taken Dev as its target, with Dev then 5 blocks away looking at it. */
    private static StalkerEntity spotted(int x) {
        reset(x, 0);
        // The stalker stands at (x + 0.5, 64, 0.5). Dev moves to z -4.5, 5 blocks back, and yaw 0
        // turns Dev to face +z, toward the stalker.
        run("/horror stalker spawnatpos", "tick 1", "/tp " + (x + 0.5) + " 64 -4.5 0 0");
        return stalker();
    }

    private static void attackChance(double chance) {
        // One value for both bounds removes the spread between them, so the roll uses exactly this
        // chance.
        Config.STALKER_BASE_ATTACK_CHANCE.set(chance);
        Config.STALKER_MAX_ATTACK_CHANCE.set(chance);
    }

    @Test
    void spawnPutsOneStalkerOnTheGroundBehindDev() {
        reset(2000, 0);
        run("/horror stalker spawn");
        StalkerEntity stalker = stalker();
        // Dev stands at (x + 0.5, z + 0.5), hence the offsets. A dz / distance of at most -0.5
        // puts the stalker within 60 degrees of straight behind Dev, who faces +z.
        double dx = stalker.m_20185_() - 2000.5, dz = stalker.m_20189_() - 0.5, distance = Math.hypot(dx, dz);
        assertTrue(distance >= 24 && distance <= 40, "distance " + distance);
        assertTrue(dz / distance <= -0.5, "not behind: " + dx + ", " + dz);
        assertEquals(64.0, stalker.m_20186_());

        // While one stalker is active, a second spawn adds nothing and the same object stays
        // active.
        assertFalse(run("/horror stalker spawn").contains("entity stalker added"));
        assertSame(stalker, stalker());
    }

    @Test
    void spawnAtPosTakesDevAndReplacesTheActiveStalker() {
        reset(2100, 0);
        run("/horror stalker spawn");
        StalkerEntity previous = stalker();
        assertTrue(run("/horror stalker spawnatpos").contains("entity stalker added at (2100.5, 64.0, 0.5)"));
        // The replaced stalker reads as removed only after this tick.
        run("tick 1");
        assertTrue(previous.m_213877_());
        assertNotSame(previous, stalker());
        assertEquals(2100.5, stalker().m_20185_());
    }

    @Test
    void removeDiscardsTheActiveStalker() {
        reset(2200, 0);
        run("/horror stalker spawn");
        StalkerEntity stalker = stalker();
        assertTrue(run("/horror stalker remove").contains("Removed active stalker"));
        assertTrue(stalker.m_213877_());
        assertTrue(run("/horror stalker remove").contains("No active stalker found"));
    }

    @Test
    void debugCommandTogglesTheStalkersReports() {
        reset(2300, 0);
        StalkerEntity.setDebugMode(false);
        assertTrue(run("/horror stalker debug").contains("Stalker debug mode: enabled"));
        assertTrue(run("/horror stalker spawn").contains("Stalker spawned at"));
        // Debug and remove run in one call, so reports are off and no stalker is active before the
        // next spawn, which must then print no report.
        assertTrue(run("/horror stalker debug", "/horror stalker remove").contains("Stalker debug mode: disabled"));
        assertFalse(run("/horror stalker spawn").contains("Stalker spawned at"));
    }

    @Test
    void soundCommandsPlayThroughTheStalkerUnlessSilenced() {
        reset(2400, 0);
        run("/horror stalker spawn");
        assertTrue(run("/horror sound night").contains("sound minecraft:"));
        assertTrue(run("/horror sound abrupt").contains("sound lurkingdepths:horror2"));
        Config.DISABLE_STALKER_SOUNDS.set(true);
        // Once stalker sounds are off, neither sound command prints any sound.
        assertFalse(run("/horror sound night", "/horror sound abrupt").contains("sound "));
    }

    @Test
    void attackChanceGrowsWithTheTargetsAge() {
        reset(2500, 0);
        // The value 0.325 lies exactly midway between 0.05 at age 0 and 0.6, and the far larger
        // age stays at 0.6, so the chance rises with age up to that cap.
        assertEquals(0.05, StalkerEntity.getAttackChance(0), 1e-9);
        assertEquals(0.325, StalkerEntity.getAttackChance(72000), 1e-9);
        assertEquals(0.6, StalkerEntity.getAttackChance(500000), 1e-9);
    }

    @Test
    void spottedStalkerAttacksWhenTheRollHitsThenGoes() {
        StalkerEntity stalker = spotted(2600);
        attackChance(1.0);
        // Equal bounds fix the attack length at 100 ticks.
        Config.STALKER_MIN_ATTACK_TIME.set(100);
        Config.STALKER_MAX_ATTACK_TIME.set(100);
        Config.STALKER_ATTACK_DAMAGE.set(1.0);
        float health = HOST.dev.m_21223_();
        String attack = run("tick 1");
        assertTrue(attack.contains("sound lurkingdepths:horror2") && attack.contains("Stalker attacks for 100 ticks"), attack);
        // After 1 + 99 = 100 ticks the stalker is still there and Dev is 4 health down; the 101st
        // tick ends the attack and removes the stalker.
        run("tick 99");
        assertFalse(stalker.m_213877_());
        assertEquals(health - 4, HOST.dev.m_21223_());
        run("tick 1");
        assertTrue(stalker.m_213877_());
    }

    @Test
    void spottedStalkerVanishesAndLeavesAStructureWhenTheRollMisses() {
        StalkerEntity stalker = spotted(2700);
        attackChance(0.0);
        String output = run("tick 1");
        assertTrue(output.contains("Stalker vanished") && output.contains("structure"), output);
        assertTrue(stalker.m_213877_());
    }

    @Test
    void cinematicSwitchesHoldTheStalkerBack() {
        StalkerEntity stalker = spotted(2800);
        attackChance(1.0);
        // Disabling attacks overrides a chance of 1.0, so the stalker vanishes instead of
        // attacking.
        Config.DISABLE_STALKER_ATTACKS.set(true);
        assertTrue(run("tick 1").contains("Stalker vanished"));
        assertTrue(stalker.m_213877_());

        reset(2850, 0);
        run("/horror stalker spawn");
        stalker = stalker();
        double x = stalker.m_20185_(), z = stalker.m_20189_();
        // With movement off, 20 ticks leave its x and z unchanged; once movement is back on, 20
        // ticks bring it nearer to Dev than where it started.
        Config.DISABLE_STALKER_MOVEMENT.set(true);
        run("tick 20");
        assertEquals(x, stalker.m_20185_());
        assertEquals(z, stalker.m_20189_());
        Config.DISABLE_STALKER_MOVEMENT.set(false);
        run("tick 20");
        assertTrue(HOST.dev.m_20270_(stalker) < Math.hypot(x - 2850.5, z - 0.5));
    }

    @Test
    void stalkerGoesWhenItsTargetIsGone() {
        reset(2900, 0);
        // A second player 50 blocks along x gets its own stalker, which reset would not clear
        // because reset only looks up Dev's stalker.
        ServerPlayer alex = new ServerPlayer(HOST.level, "Alex", 0);
        alex.m_6027_(2950.5, 64, 0.5);
        HOST.level.m_7967_(alex);
        StalkerEntity.spawnNewStalker(alex);
        StalkerEntity stalker = StalkerEntity.getActiveStalker(alex);
        assertNotNull(stalker);
        // Removing the player as unloaded leaves the stalker without its target, and one tick
        // later the stalker is gone too.
        alex.m_142687_(Entity.RemovalReason.UNLOADED_WITH_PLAYER);
        run("tick 1");
        assertTrue(stalker.m_213877_());
    }
}
