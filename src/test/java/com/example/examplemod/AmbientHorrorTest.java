/*
 * Exercises the /horror sound, structure and flicker commands and the per-tick ambient effects
 * through TestHost, whose run returns the text output of commands and ticks. Tests read placements
 * from the "Spawned structure type" output lines, check blocks directly in HOST.level, and set
 * config values to force or block each effect. Each case calls TestHost.reset at its own spot,
 * from x 1000 into the 1900s, plus one spot in negative chunks.
 */
package com.example.examplemod;

import static com.example.examplemod.TestHost.HOST;
import static com.example.examplemod.TestHost.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.IntStream;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

class AmbientHorrorTest {
    /**
     * Captures the three coordinates of a reported placement, minus signs included; the type
     * number is matched but not kept.
     */
    private static final Pattern SPAWNED = Pattern.compile("Spawned structure type: \\d+ at BlockPos\\{x=(-?\\d+), y=(-?\\d+), z=(-?\\d+)}");

    private static BlockState block(int x, int y, int z) {
        return HOST.level.m_8055_(new BlockPos(x, y, z));
    }

    /** The spot of the structure that the output reports placed, or null. */
    private static BlockPos spawnedAt(String output) {
        Matcher matcher = SPAWNED.matcher(output);
        // find runs once, so when output holds several placements the earliest one is returned.
        return matcher.find() ? new BlockPos(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)), Integer.parseInt(matcher.group(3))) : null;
    }

    /** Runs /horror structure up to tries times until one is placed; gives the spots placed. */
    private static List<BlockPos> spawnRandom(int tries, int wanted) {
        List<BlockPos> placed = new ArrayList<>();
        // Stops after tries runs or once wanted placements are collected, so the list can come
        // back short; callers using get(0) then fail with an index error when nothing was placed.
        for (int i = 0; i < tries && placed.size() < wanted; i++) {
            BlockPos pos = spawnedAt(run("/horror structure"));
            if (pos != null) {
                placed.add(pos);
            }
        }
        return placed;
    }

    /** Stone floors at y 194, 197, 200 and 203 over one chunk, so that only that chunk has spots for structures. */
    private static void floors(int chunkX, int chunkZ) {
        // y runs 194, 197, 200 and 203. Each floor covers the 16 × 16 columns from chunkX × 16 to
        // chunkX × 16 + 15, so chunk −10 gives x −160 to −145.
        for (int y = 194; y <= 203; y += 3)
            for (BlockPos pos : BlockPos.m_121940_(new BlockPos(chunkX * 16, y, chunkZ * 16), new BlockPos(chunkX * 16 + 15, y, chunkZ * 16 + 15)))
                HOST.level.m_7731_(pos, Blocks.f_50069_.m_49966_(), 3);
    }

    @Test
    void ambientSoundCommandPlaysASound() {
        TestHost.reset(1000, 0);
        String output = run("/horror sound ambient");
        assertTrue(output.contains("sound minecraft:"), output);
        assertTrue(output.contains("Played ambient sound"));
    }

    @Test
    void structureCommandPlacesARandomStructureNearby() {
        TestHost.reset(1100, 0);
        BlockPos pos = spawnRandom(10, 1).get(0);
        // Expects a random structure at y 64, within 20 blocks of the reset spot in both x and z.
        assertEquals(64, pos.m_123342_());
        assertTrue(Math.abs(pos.m_123341_() - 1100) <= 20 && Math.abs(pos.m_123343_()) <= 20);
    }

    @Test
    void structureCommandWithATypePlacesThatStructure() {
        TestHost.reset(1200, 0);
        assertTrue(run("/horror structure 1").contains("Spawned horror structure: Cross"));
        // Checks the five blocks of a plus shape, a column from y 64 to 66 with arms at y 65 on
        // either side; each may be any of three block kinds.
        for (BlockState state : List.of(block(1200, 64, 0), block(1200, 65, 0), block(1200, 66, 0), block(1199, 65, 0), block(1201, 65, 0))) {
            assertTrue(state.m_60713_(Blocks.f_50222_) || state.m_60713_(Blocks.f_50223_) || state.m_60713_(Blocks.f_50224_), state.toString());
        }

        TestHost.reset(1210, 0);
        run("/horror structure 2");
        SignBlockEntity sign = (SignBlockEntity) HOST.level.m_7702_(new BlockPos(1210, 64, 0));
        String line = sign.m_277142_().m_276945_(1, false).getString();
        assertTrue(IntStream.range(0, 20).mapToObj(AmbientHorrorHandler::getCreepyMessage).anyMatch(line::equals), line);

        TestHost.reset(1220, 0);
        assertTrue(run("/horror structure 5").contains("Spawned horror structure: Soul Fire"));
        assertTrue(block(1220, 63, 0).m_60713_(Blocks.f_50135_));
        assertTrue(block(1220, 64, 0).m_60713_(Blocks.f_50084_));
    }

    @Test
    void vanishingStalkerLeavesItsStructureBehindDev() {
        BlockPos placed = null;
        // Up to five spots, 10 blocks apart, are tried, since a run may report no placement. Both
        // attack chances are set to 0, so getAttackChance gives 0 and a spotted stalker always
        // vanishes.
        for (int x = 1900; x < 1950 && placed == null; x += 10) {
            TestHost.reset(x, 0);
            Config.STALKER_BASE_ATTACK_CHANCE.set(0.0);
            Config.STALKER_MAX_ATTACK_CHANCE.set(0.0);
            // The teleport between the two single ticks moves dev to z 10.5 and sets its rotation
            // to 180, 0.
            placed = spawnedAt(run("/horror stalker spawnatpos", "tick 1", "/tp " + (x + 0.5) + " 64 10.5 180 0", "tick 1"));
        }
        assertNotNull(placed);
        BlockPos dev = HOST.dev.m_20183_();
        int dx = placed.m_123341_() - dev.m_123341_(), dz = placed.m_123343_() - dev.m_123343_();
        // dz > |dx| holds only within 45 degrees either side of +z from dev, the side behind a
        // rotation of 180.
        assertTrue(dz > Math.abs(dx), dx + ", " + dz);
    }

    @Test
    void typedStructureIsRefusedOverStone() {
        TestHost.reset(1300, 0);
        run("/setblock 1300 63 0 stone");
        String output = run("/horror structure 0");
        // No "block " output line means nothing changed; with stone at y 63 under the spot, type 0
        // must refuse.
        assertFalse(output.contains("block "), output);
        assertTrue(block(1300, 64, 0).m_60795_());
    }

    @Test
    void flickerTurnsNearbyLightsOffAndPutsThemBack() {
        TestHost.reset(1400, 0);
        run("/setblock 1402 64 0 torch", "/setblock 1397 65 1 lantern", "/setblock 1400 64 0 snow");
        String output = run("/horror flicker");
        assertTrue(block(1402, 64, 0).m_60795_(), output);
        assertTrue(block(1397, 65, 1).m_60795_());
        // The snow placed at the spot itself must stay, so only the torch and the lantern are
        // taken.
        assertTrue(block(1400, 64, 0).m_60713_(Blocks.f_50125_), output);

        // After 20 ticks both lights must be back as the same kinds of block.
        run("tick 20");
        assertTrue(block(1402, 64, 0).m_60713_(Blocks.f_50081_));
        assertTrue(block(1397, 65, 1).m_60713_(Blocks.f_50681_));
    }

    @Test
    void playerTickPlaysSpawnsAndFlickersWhenEachChanceHits() {
        TestHost.reset(1500, 0);
        // Debug mode is switched off here; the next test leaves it as reset sets it and expects
        // only sounds.
        Config.DEBUG_MODE.set(false);
        Config.AMBIENT_SOUND_CHANCE.set(1.0);
        Config.STRUCTURE_SPAWN_CHANCE.set(1.0);
        Config.LIGHT_FLICKER_CHANCE.set(1.0);
        run("/setblock 1503 64 3 torch");
        // With every chance at 1.0, three ticks must give a sound, a structure and the torch
        // turned to air.
        String output = run("tick 3");
        assertTrue(output.contains("sound minecraft:"), output);
        assertTrue(output.contains("Spawned structure type"), output);
        assertTrue(output.contains("block 1503,64,3: torch -> air"), output);
    }

    @Test
    void debugModeTicksOnlyPlaySounds() {
        TestHost.reset(1600, 0);
        Config.AMBIENT_SOUND_CHANCE.set(1.0);
        Config.STRUCTURE_SPAWN_CHANCE.set(1.0);
        Config.LIGHT_FLICKER_CHANCE.set(1.0);
        run("/setblock 1603 64 3 torch", "tick 20");
        // The first 20 ticks run separately and only the next 1500 are inspected; they must hold
        // sounds but no block changes.
        String output = run("tick 1500");
        assertTrue(output.contains("sound minecraft:"), output);
        assertFalse(output.contains("block "), output);
    }

    @Test
    void eachToggleOffRefusesItsCommand() {
        TestHost.reset(1700, 0);
        Config.ENABLE_AMBIENT_SOUNDS.set(false);
        Config.ENABLE_HORROR_STRUCTURES.set(false);
        Config.ENABLE_LIGHT_FLICKER.set(false);
        assertTrue(run("/horror sound ambient").contains("Ambient sounds are disabled in config"));
        assertTrue(run("/horror structure").contains("Horror structures are disabled in config"));
        assertTrue(run("/setblock 1701 64 0 torch", "/horror flicker").contains("Light flicker effects are disabled in config"));
        // The refused flicker must leave the torch placed by the same run call where it was.
        assertTrue(block(1701, 64, 0).m_60713_(Blocks.f_50081_));
    }

    @Test
    void snowLayerAtTheSpotIsReplaced() {
        TestHost.reset(1800, 0);
        // Covers the 41 × 41 area around the spot at y 64 with the same snow block used in the
        // flicker test.
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(1780, 64, -20), new BlockPos(1820, 64, 20)))
            HOST.level.m_7731_(pos, Blocks.f_50125_.m_49966_(), 3);
        BlockPos pos = spawnRandom(10, 1).get(0);
        assertEquals(64, pos.m_123342_());
        // The structure at y 64 must have replaced the snow in its own column.
        assertFalse(block(pos.m_123341_(), 64, pos.m_123343_()).m_60713_(Blocks.f_50125_));
    }

    @Test
    void chunkLimitClearsDailyAndKeepsNegativeChunksApart() {
        TestHost.reset(-152, -8);
        // dev at −151.5, −7.5 stands in chunk (−10, −1): floor(−151.5) is −152, inside −160 to
        // −145, and −8 is inside −16 to −1.
        run("/tp -151.5 200 -7.5 0 0");
        floors(-10, -1);
        // Four are wanted but three are expected, and the next attempt must fail, which pins a
        // limit of three per chunk.
        assertEquals(3, spawnRandom(40, 4).size());
        assertTrue(run("/horror structure").contains("Failed to find a suitable location"));

        // 24001 ticks, just past a 24000-tick day, must free the chunk for one more placement.
        run("tick 24001");
        assertEquals(1, spawnRandom(40, 1).size());

        floors(-11, -1);
        List<BlockPos> placed = spawnRandom(60, 10);
        // Chunk −10 starts at x −160, so any x below −160 lies in chunk −11, showing that chunk is
        // counted on its own.
        assertTrue(placed.stream().anyMatch(pos -> pos.m_123341_() < -160), placed.toString());
        assertNotEquals(0, placed.size());
    }
}
