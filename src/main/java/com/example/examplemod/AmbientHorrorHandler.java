/*
 * Drives random ambient scares around each player on the server. Every player tick can play a
 * sound near the player, place a small block structure close by, or briefly remove the light
 * blocks around them. Structure placement shares one random source and a per-chunk counter map
 * that caps how many structures a chunk gets. spawnCreepyStructure wipes that map once more than
 * 24000 ticks have passed since the last wipe. Removed lights go into a shared queue with a
 * restore time, and the level tick handler puts each one back when its level reaches that time.
 * The public debug and command entry points reuse the same placers and sound players without the
 * random rolls.
 */
package com.example.examplemod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignText;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "lurkingdepths")
public class AmbientHorrorHandler {
    /**
     * A single generator serves every roll, offset, block choice and pitch in this class, so the
     * order of draws inside a method decides which value each step receives.
     */
    private static final RandomSource random = RandomSource.m_216327_();
    private static final SoundEvent SOUL_SAND_MOOD = SoundEvents.f_12325_.m_203334_();
    
    public static final float AMBIENT_SOUND_CHANCE = 0.0007f;    // Chance of ambient sounds
    public static final float STRUCTURE_SPAWN_CHANCE = 0.001f;   // Chance for structures
    public static final float LIGHT_FLICKER_CHANCE = 0.003f;     // Light manipulation chance
    
    // Sound cooldown tracking
    private static long lastSoundTime = 0;
    private static final long MIN_SOUND_INTERVAL = 1200; // 1 minute
    
    // Structure limiting
    private static final Map<Long, Integer> structuresPerChunk = new HashMap<>();
    /**
     * Counts are keyed only by the chunk coordinates from getChunkKey, so chunks at the same
     * coordinates in different levels share one count. A structure is counted against the chunk
     * holding its origin, even when its blocks reach into a neighbouring chunk.
     */
    private static final int MAX_STRUCTURES_PER_CHUNK = 3; // Maximum number of structures allowed per chunk
    /**
     * When this interval has passed, cleanupOldChunkData empties the whole map at once; counts do
     * not age out chunk by chunk.
     */
    private static final long CHUNK_CLEANUP_INTERVAL = 24000; // Clean up old chunk data every in-game day
    private static long lastCleanupTime = 0;
    
    // Flickered lights waiting to be put back at the given game time
    private record FlickeredLight(ServerLevel level, BlockPos pos, BlockState state, long time) {}
    /**
     * flickerLight fills this list and onLevelTick drains it. Each entry keeps its level, so it
     * waits until that same level ticks past its restore time.
     */
    private static final List<FlickeredLight> flickeredLights = new ArrayList<>();
    
    // Footstep tracking
    private static final Map<UUID, Integer> footstepCooldowns = new HashMap<>();
    private static final int MIN_FOOTSTEP_DELAY = 200;
    private static final int MAX_FOOTSTEP_DELAY = 600;
    private static final float FOOTSTEP_CHANCE = 0.35f;
    
    /**
     * lastCleanupTime starts at 0, so the first wipe happens on the first call after game time
     * 24000. Only spawnCreepyStructure calls this, so spawnStructure on its own never resets the
     * counts.
     */
    private static void cleanupOldChunkData(long currentTime) {
        if (currentTime - lastCleanupTime > CHUNK_CLEANUP_INTERVAL) {
            structuresPerChunk.clear();
            lastCleanupTime = currentTime;
        }
    }
    
    /**
     * The arithmetic shift by 4 floors each coordinate to a 16-block chunk index, so -1 maps to
     * chunk -1 and 15 to chunk 0. Chunk X fills the high 32 bits. Chunk Z is masked so its sign
     * does not spill into those bits and fills the low 32. Chunk (1, -1) therefore gives
     * 0x00000001FFFFFFFF.
     */
    private static long getChunkKey(BlockPos pos) {
        int chunkX = pos.m_123341_() >> 4;
        int chunkZ = pos.m_123343_() >> 4;
        return ((long) chunkX << 32) | (chunkZ & 0xFFFFFFFFL);
    }
    
    /**
     * A chunk with no entry counts as zero, so fresh or just-wiped chunks accept structures. With
     * the cap of 3, the fourth request in a chunk is refused until the next wipe.
     */
    private static boolean canSpawnStructureInChunk(BlockPos pos) {
        long chunkKey = getChunkKey(pos);
        int currentCount = structuresPerChunk.getOrDefault(chunkKey, 0);
        return currentCount < MAX_STRUCTURES_PER_CHUNK;
    }
    
    /**
     * Adds one per placement call, whatever that call actually set.
     */
    private static void incrementChunkStructureCount(BlockPos pos) {
        long chunkKey = getChunkKey(pos);
        int currentCount = structuresPerChunk.getOrDefault(chunkKey, 0);
        structuresPerChunk.put(chunkKey, currentCount + 1);
    }
    
    /**
     * This runs only in the END phase and only when the player's level is a ServerLevel, so
     * clients never place blocks or queue lights. Each enabled effect makes its own independent
     * roll against its Config chance, so a single tick can fire several effects.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && event.player.m_9236_() instanceof ServerLevel level) {
            Player player = event.player;
            
            // Debug mode takes over the tick: sounds only, at a fixed 1% per tick. The return
            // skips structures and light flicker entirely.
            if (Config.DEBUG_MODE.get()) {
                // In debug mode, just play sounds occasionally
                if (random.m_188501_() < 0.01f) { // Fixed 1% chance in debug mode
                    playRandomSound(level, player);
                }
                return;
            }
            
            // Regular random generation logic
            if (Config.ENABLE_AMBIENT_SOUNDS.get() && random.m_188501_() < Config.AMBIENT_SOUND_CHANCE.get()) {
                playRandomSound(level, player);
            }
            
            // The enable flag is tested first, so a disabled effect draws no random number at all.
            if (Config.ENABLE_HORROR_STRUCTURES.get() && random.m_188501_() < Config.STRUCTURE_SPAWN_CHANCE.get()) {
                spawnCreepyStructure(level, player);
            }
            
            if (Config.ENABLE_LIGHT_FLICKER.get() && random.m_188501_() < Config.LIGHT_FLICKER_CHANCE.get()) {
                manipulateNearbyLights(level, player);
            }
        }
    }
    
    /**
     * On each server level tick, an entry is restored and removed only when it belongs to this
     * level and its time has been reached. A light queued at time 100 with a delay of 7 stores 107
     * and returns on the first END tick at or after 107. The restore writes the recorded state
     * over whatever now occupies that position.
     */
    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase == TickEvent.Phase.END && event.level instanceof ServerLevel level) {
            flickeredLights.removeIf(light -> {
                if (light.level() != level || light.time() > level.m_46467_()) {
                    return false;
                }
                level.m_7731_(light.pos(), light.state(), 3);
                return true;
            });
        }
    }
    
    // Debug method to spawn a structure on command
    public static void debugSpawnStructure(Player player) {
        // This skips Config.DEBUG_MODE and the spawn chance, but still honours the enable flag and
        // the per-chunk cap inside spawnCreepyStructure. A refusal is reported back to the player.
        if (!Config.ENABLE_HORROR_STRUCTURES.get()) {
            player.m_213846_(Component.m_237113_("Horror structures are disabled in config"));
            return;
        }
        
        if (player.m_9236_() instanceof ServerLevel level) {
            spawnCreepyStructure(level, player);
        }
    }
    
    // Debug method to play a random ambient sound
    public static void debugPlaySound(Player player) {
        // Plays one sound through the same depth and light tables as the tick path, with no chance
        // roll.
        if (!Config.ENABLE_AMBIENT_SOUNDS.get()) {
            player.m_213846_(Component.m_237113_("Ambient sounds are disabled in config"));
            return;
        }
        
        if (player.m_9236_() instanceof ServerLevel level) {
            playRandomSound(level, player);
        }
    }
    
    // Debug method to flicker lights
    public static void debugFlickerLight(Player player) {
        // Flickers every matching light within 8 blocks, just as a successful tick roll would.
        if (!Config.ENABLE_LIGHT_FLICKER.get()) {
            player.m_213846_(Component.m_237113_("Light flicker effects are disabled in config"));
            return;
        }
        
        if (player.m_9236_() instanceof ServerLevel level) {
            manipulateNearbyLights(level, player);
        }
    }
    
    /**
     * The structure type is drawn once before the search, so all 30 attempts try to place that
     * same type. Each attempt draws new offsets of -20 to 20, -5 to 5 and -20 to 20 around the
     * player. The first candidate that passes both the position test and the chunk cap gets the
     * structure and one count. If none passes, nothing is placed and only debug mode reports it.
     */
    public static void spawnCreepyStructure(ServerLevel level, Player player) {
        int structureType = random.m_188503_(10);
        BlockPos playerPos = player.m_20183_();
        BlockPos spawnPos;
        
        // Clean up old chunk data periodically
        cleanupOldChunkData(level.m_46467_());
        
        // Try multiple times to find a suitable location
        for (int attempt = 0; attempt < 30; attempt++) {
            spawnPos = playerPos.m_7918_(random.m_188503_(41) - 20, random.m_188503_(11) - 5, random.m_188503_(41) - 20);
            if (isValidStructurePosition(level, spawnPos) && canSpawnStructureInChunk(spawnPos)) {
                switch (structureType) {
                    case 0 -> spawnRedTorch(level, spawnPos);
                    case 1 -> spawnCross(level, spawnPos);
                    case 2 -> spawnSign(level, spawnPos);
                    case 3 -> spawnObserver(level, spawnPos);
                    case 4 -> spawnChains(level, spawnPos);
                    case 5 -> spawnSoulFire(level, spawnPos);
                    case 6 -> spawnSkullShrine(level, spawnPos);
                    case 7 -> spawnCobwebs(level, spawnPos);
                    case 8 -> spawnNetherPortalFrame(level, spawnPos);
                    case 9 -> spawnAltarRuins(level, spawnPos);
                }
                incrementChunkStructureCount(spawnPos);
                
                // Debug feedback
                if (StalkerEntity.getDebugMode()) {
                    // This feedback follows StalkerEntity.getDebugMode(), not Config.DEBUG_MODE.
                    // The count it prints already includes this placement.
                    player.m_213846_(Component.m_237113_(String.format(
                        "Spawned structure type: %d at %s (Chunk structures: %d/%d)",
                        structureType, spawnPos,
                        structuresPerChunk.get(getChunkKey(spawnPos)),
                        MAX_STRUCTURES_PER_CHUNK)));
                }
                return;
            }
        }
        
        // Failure feedback
        if (StalkerEntity.getDebugMode()) {
            player.m_213846_(Component.m_237113_("Failed to find a suitable location for structure after 30 attempts"));
        }
    }
    
    /**
     * When pos holds an f_50125_ block, the two free-space checks move up one block while the
     * ground check stays under the original pos. The placers later clear that block and build at
     * the original pos. Example: f_50125_ at y 64 over ground at y 63 passes if y 65 is empty or
     * f_50125_, y 66 is empty, and y 63 has a sturdy top face or is f_50127_.
     */
    private static boolean isValidStructurePosition(ServerLevel level, BlockPos pos) {
        BlockPos groundPos = pos;
        // If we hit snow, check the space above it while the ground stays below the snow
        if (level.m_8055_(pos).m_60713_(Blocks.f_50125_)) {
            pos = pos.m_7494_();
        }
        
        return (level.m_8055_(pos).m_60795_() || level.m_8055_(pos).m_60713_(Blocks.f_50125_))
            && level.m_8055_(pos.m_7494_()).m_60795_()
            && (level.m_8055_(groundPos.m_7495_()).m_60783_(level, groundPos.m_7495_(), Direction.UP)
                || level.m_8055_(groundPos.m_7495_()).m_60713_(Blocks.f_50127_)) // Allow snow blocks as valid ground
            && !level.m_46855_(new AABB(pos));
    }
    
    /**
     * Only an f_50125_ block is removed. Any other block is left for the placer's set call to
     * overwrite.
     */
    private static void clearSnowAtPosition(ServerLevel level, BlockPos pos) {
        if (level.m_8055_(pos).m_60713_(Blocks.f_50125_)) {
            level.m_7471_(pos, false); // Remove snow without dropping items
        }
    }
    
    private static void spawnRedTorch(ServerLevel level, BlockPos pos) {
        clearSnowAtPosition(level, pos);
        // Flag 3 both notifies neighbours and sends the change to clients; every placement in this
        // class uses it. The sound pitch here, like most placers, spans 0.8 to 1.0.
        level.m_7731_(pos, Blocks.f_50174_.m_49966_(), 3);
        level.m_5594_(null, pos, SoundEvents.f_12374_, SoundSource.BLOCKS, 0.2f, 0.8f + random.m_188501_() * 0.2f);
    }
    
    /**
     * Builds a three-block column from pos upward, plus two arm blocks one level above pos, at
     * offsets -1 and 1. Offset 0 is skipped because the column already fills it. Each block is one
     * of three types at equal odds. Only pos and the block above it were checked as free, so the
     * top of the column and both arms overwrite whatever is there.
     */
    private static void spawnCross(ServerLevel level, BlockPos pos) {
        clearSnowAtPosition(level, pos);
        // Vertical beam
        for (int y = 0; y < 3; y++) {
            BlockPos beamPos = pos.m_6630_(y);
            clearSnowAtPosition(level, beamPos);
            Block block = switch (random.m_188503_(3)) {
                case 0 -> Blocks.f_50222_;
                case 1 -> Blocks.f_50224_;
                default -> Blocks.f_50223_;
            };
            level.m_7731_(beamPos, block.m_49966_(), 3);
        }
        // Horizontal beam
        for (int x = -1; x <= 1; x++) {
            if (x == 0) continue;
            BlockPos armPos = pos.m_6630_(1).m_122030_(x);
            clearSnowAtPosition(level, armPos);
            Block block = switch (random.m_188503_(3)) {
                case 0 -> Blocks.f_50222_;
                case 1 -> Blocks.f_50224_;
                default -> Blocks.f_50223_;
            };
            level.m_7731_(armPos, block.m_49966_(), 3);
        }
        level.m_5594_(null, pos, SoundEvents.f_12447_, SoundSource.BLOCKS, 0.15f, 0.5f + random.m_188501_() * 0.2f);
    }
    
    /**
     * The message index is drawn from 0 to 19, so only the first 20 of getCreepyMessage's 40 texts
     * ever appear on signs.
     */
    private static void spawnSign(ServerLevel level, BlockPos pos) {
        clearSnowAtPosition(level, pos);
        Direction facing = Direction.Plane.HORIZONTAL.m_235690_(random);
        String message = getCreepyMessage(random.m_188503_(20));
        Component[] text = {
            Component.m_237113_(""),
            Component.m_237113_(message),
            Component.m_237113_(""),
            Component.m_237113_("")
        };
        
        // Place the sign block first
        BlockState signState = Blocks.f_50095_.m_49966_().m_61124_(StandingSignBlock.f_56987_, facing.m_122416_());
        level.m_7731_(pos, signState, 3);
        
        // Now it's safe to get the block entity and set its text
        if (level.m_7702_(pos) instanceof SignBlockEntity signEntity) {
            // Only the second of the four lines carries the message; the bound of 4 keeps writes
            // within the sign's lines if the array grows.
            // Sign text is immutable: each line gives a new text, which is then set on the sign.
            SignText signText = signEntity.m_277142_();
            for (int i = 0; i < text.length && i < 4; i++) {
                signText = signText.m_276913_(i, text[i]);
            }
            signEntity.m_276956_(signText, true);
            signEntity.m_6596_();
            // Force an update to sync the text to clients
            level.m_7260_(pos, signState, signState, 3);
        }
        
        // Either of two sounds is chosen at even odds.
        level.m_5594_(null, pos, random.m_188499_() ? SoundEvents.f_12626_ : SoundEvents.f_11747_, 
            SoundSource.BLOCKS, 0.2f, 0.5f + random.m_188501_() * 0.2f);
    }
    
    private static void spawnObserver(ServerLevel level, BlockPos pos) {
        clearSnowAtPosition(level, pos);
        // Direction.values() has six entries, so this draw can face up or down. The sign, furnace
        // and chest placers draw horizontal directions only.
        Direction facing = Direction.values()[random.m_188503_(6)];
        level.m_7731_(pos, Blocks.f_50455_.m_49966_().m_61124_(BlockStateProperties.f_61372_, facing), 3);
        level.m_5594_(null, pos, SoundEvents.f_12447_, SoundSource.BLOCKS, 0.2f, 0.8f + random.m_188501_() * 0.2f);
    }
    
    /**
     * Stacks the same block at pos, pos+1 and pos+2. Only the first two were checked as free, so
     * the third replaces whatever it finds.
     */
    private static void spawnChains(ServerLevel level, BlockPos pos) {
        for (int i = 0; i < 3; i++) {
            clearSnowAtPosition(level, pos.m_6630_(i));
            level.m_7731_(pos.m_6630_(i), Blocks.f_50184_.m_49966_(), 3);
        }
        level.m_5594_(null, pos, SoundEvents.f_11745_, SoundSource.BLOCKS, 0.2f, 0.8f + random.m_188501_() * 0.2f);
    }
    
    private static void spawnSoulFire(ServerLevel level, BlockPos pos) {
        // Unlike the other placers, this one rewrites the ground block under pos, the block that
        // isValidStructurePosition required to be sturdy or f_50127_.
        BlockPos basePos = pos.m_7495_();
        clearSnowAtPosition(level, basePos);
        clearSnowAtPosition(level, pos);
        // The solid ground under pos becomes soul sand; the fire is placed only if pos, its snow
        // cleared, is air.
        if (!level.m_8055_(basePos).m_247087_()) {
            level.m_7731_(basePos, Blocks.f_50135_.m_49966_(), 3);
            if (level.m_8055_(pos).m_60795_()) {
                level.m_7731_(pos, Blocks.f_50084_.m_49966_(), 3);
                level.m_5594_(null, pos, SoundEvents.f_12404_, SoundSource.BLOCKS, 0.2f, 0.8f + random.m_188501_() * 0.2f);
            }
        }
    }
    
    /**
     * Builds a three-block stack at pos, pos+1 and pos+2, with the top picked from two blocks at
     * even odds. With 30% odds it also sets one block beside pos on a random horizontal side,
     * overwriting what is there.
     */
    private static void spawnSkullShrine(ServerLevel level, BlockPos pos) {
        clearSnowAtPosition(level, pos);
        // Base of the shrine
        level.m_7731_(pos, Blocks.f_152551_.m_49966_(), 3);
        level.m_7731_(pos.m_7494_(), Blocks.f_152554_.m_49966_(), 3);
        // Add random variations
        if (random.m_188499_()) {
            level.m_7731_(pos.m_6630_(2), Blocks.f_50310_.m_49966_(), 3);
        } else {
            level.m_7731_(pos.m_6630_(2), Blocks.f_50312_.m_49966_(), 3);
        }
        // Random decorations
        if (random.m_188501_() < 0.3f) {
            Direction dir = Direction.Plane.HORIZONTAL.m_235690_(random);
            level.m_7731_(pos.m_121945_(dir), Blocks.f_152482_.m_49966_(), 3);
        }
        level.m_5594_(null, pos, SoundEvents.f_11689_.m_203334_(), SoundSource.AMBIENT, 0.2f, 0.5f + random.m_188501_() * 0.2f);
    }
    
    /**
     * Each of the six neighbours gets a block with 50% odds, but only if it is currently empty;
     * the centre at pos is always filled. The neighbour below pos is the ground that passed
     * validation, so it is never filled.
     */
    private static void spawnCobwebs(ServerLevel level, BlockPos pos) {
        // Spawn cobwebs in random adjacent positions
        for (Direction dir : Direction.values()) {
            if (random.m_188499_()) { // 50% chance for each direction
                BlockPos webPos = pos.m_121945_(dir);
                if (level.m_8055_(webPos).m_60795_()) {
                    clearSnowAtPosition(level, webPos);
                    level.m_7731_(webPos, Blocks.f_50033_.m_49966_(), 3);
                }
            }
        }
        clearSnowAtPosition(level, pos);
        level.m_7731_(pos, Blocks.f_50033_.m_49966_(), 3);
        level.m_5594_(null, pos, SoundEvents.f_12432_, SoundSource.HOSTILE, 0.2f, 0.8f + random.m_188501_() * 0.2f);
    }
    
    /**
     * Places a two-block post at pos and one block two steps away, using the same offset call
     * spawnCross uses for its arms. With 20% odds, a further block is set at pos+2 on top of the
     * post.
     */
    private static void spawnNetherPortalFrame(ServerLevel level, BlockPos pos) {
        clearSnowAtPosition(level, pos);
        // Frame post
        level.m_7731_(pos, Blocks.f_50080_.m_49966_(), 3);
        level.m_7731_(pos.m_7494_(), Blocks.f_50080_.m_49966_(), 3);
        // Opposite side of the frame
        BlockPos otherSide = pos.m_122030_(2);
        clearSnowAtPosition(level, otherSide);
        level.m_7731_(otherSide, Blocks.f_50080_.m_49966_(), 3);
        // Occasionally add a block on top
        if (random.m_188501_() < 0.2f) {
            level.m_7731_(pos.m_6630_(2), Blocks.f_50723_.m_49966_(), 3);
        }
        level.m_5594_(null, pos, SoundEvents.f_12286_, SoundSource.BLOCKS, 0.1f, 0.5f + random.m_188501_() * 0.2f);
    }
    
    /**
     * Each of the nine cells in the 3 by 3 layer at pos's height, centre included, is set with 70%
     * odds: 30% of those as one block and 70% as the other. Both decoration rolls write pos+1, and
     * the second overwrites the first. So pos+1 ends as the second decoration 20% of the time, as
     * the first 0.7 × 0.8 = 56%, and untouched 24%.
     */
    private static void spawnAltarRuins(ServerLevel level, BlockPos pos) {
        clearSnowAtPosition(level, pos);
        // Create a broken altar structure
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                if (random.m_188501_() < 0.7f) { // 70% chance for each block
                    BlockPos basePos = pos.m_7918_(x, 0, z);
                    clearSnowAtPosition(level, basePos);
                    Block block = random.m_188501_() < 0.3f ? Blocks.f_50652_ : Blocks.f_50079_;
                    level.m_7731_(basePos, block.m_49966_(), 3);
                }
            }
        }
        // Add some decorative elements
        if (random.m_188501_() < 0.7f) {
            level.m_7731_(pos.m_7494_(), Blocks.f_50225_.m_49966_(), 3);
        }
        if (random.m_188501_() < 0.2f) {
            level.m_7731_(pos.m_7494_(), Blocks.f_50682_.m_49966_(), 3);
        }
        level.m_5594_(null, pos, SoundEvents.f_11689_.m_203334_(), SoundSource.AMBIENT, 0.15f, 0.5f + random.m_188501_() * 0.2f);
    }
    
    /**
     * Each draw in [0, 1) is shifted by -0.5 and scaled, so the sound lands within [-8, 8) of the
     * player horizontally and [-4, 4) vertically. A depth below 20 wins over light; only above it
     * can a light level under 4 select the dark table. Example: at y 10, a roll of 55 falls in the
     * 50 to 69 band and maps to choice 8, giving volume 0.25 and pitch 0.4 to 0.55.
     */
    private static void playRandomSound(ServerLevel level, Player player) {
        double x = player.m_20185_() + (random.m_188500_() - 0.5) * 16;
        double y = player.m_20186_() + (random.m_188500_() - 0.5) * 8;
        double z = player.m_20189_() + (random.m_188500_() - 0.5) * 16;
        
        float depth = (float)player.m_20186_();
        float lightLevel = level.m_46803_(player.m_20183_());
        
        int soundChoice;
        if (depth < 20) { // Deep underground - more horror sounds
            soundChoice = random.m_188503_(100);
            if (soundChoice < 30) { // 30%
                soundChoice = 0;
            } else if (soundChoice < 50) { // 20%
                soundChoice = 4;
            } else if (soundChoice < 70) { // 20%
                soundChoice = 8;
            } else if (soundChoice < 85) { // 15%
                soundChoice = 5;
            } else { // 15%
                soundChoice = 9;
            }
        } else if (lightLevel < 4) { // Dark areas
            soundChoice = random.m_188503_(100);
            if (soundChoice < 40) { // 40%
                soundChoice = 6;
            } else if (soundChoice < 70) { // 30%
                soundChoice = 7;
            } else if (soundChoice < 85) { // 15%
                soundChoice = 9;
            } else { // 15%
                soundChoice = 4;
            }
        } else { // Normal areas
            soundChoice = random.m_188503_(100);
            if (soundChoice < 30) { // 30%
                soundChoice = 1;
            } else if (soundChoice < 60) { // 30%
                soundChoice = 2;
            } else if (soundChoice < 80) { // 20%
                soundChoice = 3;
            } else { // 20%
                soundChoice = 0;
            }
        }
        
        float volume = (soundChoice == 4 || soundChoice == 5) ? 0.15f : 0.25f; // Quieter for monster sounds
        float pitch;
        // Resulting pitch bands: choice 0 spans 0.7 to 1.0, choices 4 and 5 span 0.5 to 0.7,
        // choice 8 spans 0.4 to 0.55, and all others span 0.5 to 0.8.
        switch (soundChoice) {
            case 0 -> pitch = 0.7f + random.m_188501_() * 0.3f;
            case 4, 5 -> pitch = 0.5f + random.m_188501_() * 0.2f; // Lower pitch monster sounds
            case 8 -> pitch = 0.4f + random.m_188501_() * 0.15f; // Lowest pitch
            default -> pitch = 0.5f + random.m_188501_() * 0.3f;
        }
        
        // Choices 8 and 9 play the sounds registered in ExperimentMod under the MASTER category;
        // the rest use SoundEvents entries.
        switch (soundChoice) {
            case 0 -> level.m_6263_(null, x, y, z, SoundEvents.f_11689_.m_203334_(), SoundSource.AMBIENT, volume, pitch);
            case 1 -> level.m_6263_(null, x, y, z, SoundEvents.f_12442_, SoundSource.BLOCKS, volume, pitch);
            case 2 -> level.m_6263_(null, x, y, z, SoundEvents.f_12447_, SoundSource.BLOCKS, volume, pitch);
            case 3 -> level.m_6263_(null, x, y, z, SoundEvents.f_11993_, SoundSource.BLOCKS, volume, pitch);
            case 4 -> level.m_6263_(null, x, y, z, SoundEvents.f_11852_, SoundSource.HOSTILE, volume, pitch);
            case 5 -> level.m_6263_(null, x, y, z, SoundEvents.f_11919_, SoundSource.HOSTILE, volume, pitch);
            case 6 -> level.m_6263_(null, x, y, z, SoundEvents.f_12627_, SoundSource.BLOCKS, volume, pitch);
            case 7 -> level.m_6263_(null, x, y, z, SoundEvents.f_11749_, SoundSource.BLOCKS, volume, pitch);
            case 8 -> level.m_6263_(null, x, y, z, ExperimentMod.HORROR_SOUND1.get(), SoundSource.MASTER, volume, pitch);
            case 9 -> level.m_6263_(null, x, y, z, ExperimentMod.HORROR_SOUND2.get(), SoundSource.MASTER, volume, pitch);
        }
    }
    
    /**
     * Scans the full cube reaching 8 blocks out in every direction, 17 × 17 × 17 = 4913 positions
     * per call. Every match is flickered, so one call can darken all nearby lights at once, and
     * each returns on its own random delay.
     */
    private static void manipulateNearbyLights(ServerLevel level, Player player) {
        BlockPos playerPos = player.m_20183_();
        int radius = 8;
        
        for (BlockPos pos : BlockPos.m_121940_(
            playerPos.m_7918_(-radius, -radius, -radius),
            playerPos.m_7918_(radius, radius, radius)
        )) {
            if (isLightSource(level, pos)) {
                flickerLight(level, pos);
            }
        }
    }
    
    /**
     * Matches exactly five block types; any block outside this list is never flickered.
     */
    private static boolean isLightSource(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return state.m_60713_(Blocks.f_50081_) ||
               state.m_60713_(Blocks.f_50681_) ||
               state.m_60713_(Blocks.f_50682_) ||
               state.m_60713_(Blocks.f_50174_) ||
               state.m_60713_(Blocks.f_50139_);
    }
    
    /**
     * pos is not checked for being a light source; manipulateNearbyLights passes only light
     * sources.
     */
    private static void flickerLight(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (state.m_60734_() instanceof BedBlock) {
            return; // Skip beds
        }
        // Air goes in first and the old state is queued. A light still waiting for its restore is
        // air, which isLightSource rejects, so the same position cannot be queued twice.
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); // set the block to air
        // The removed state itself, properties included, is put back 5 to 14 ticks later.
        flickeredLights.add(new FlickeredLight(level, pos, state, level.m_46467_() + 5 + random.m_188503_(10)));
        level.m_5594_(null, pos, SoundEvents.f_144098_, SoundSource.BLOCKS, 0.1f, 1.0f + random.m_188501_() * 0.2f);
    }
    
    /**
     * Works only when the player is in a ServerLevel. The index picks the sound directly through
     * the overload below, skipping the depth and light tables.
     */
    public static void playSpecificSound(Player player, int soundIndex) {
        if (player.m_9236_() instanceof ServerLevel level) {
            playRandomSound(level, player, soundIndex);
        }
    }
    
    /**
     * Only soundIndex mod 10 picks the sound: 14 plays case 4 at volume 0.15 with pitch 0.5 to
     * 0.7. The pitch width follows soundIndex mod 5, so indices 4 and 9 get the 0.2 range while 5
     * keeps 0.3. Cases 8 and 9 use SoundEvents entries under HOSTILE. A negative index leaves a
     * negative remainder that matches no case, so position and pitch are drawn but nothing plays.
     */
    private static void playRandomSound(ServerLevel level, Player player, int soundIndex) {
        double x = player.m_20185_() + (random.m_188500_() - 0.5) * 16;
        double y = player.m_20186_() + (random.m_188500_() - 0.5) * 8;
        double z = player.m_20189_() + (random.m_188500_() - 0.5) * 16;
        
        float volume = (soundIndex % 10 == 4 || soundIndex % 10 == 5) ? 0.15f : 0.25f; // Quieter for monster sounds
        float pitch = 0.5f + random.m_188501_() * (soundIndex % 5 == 4 ? 0.2f : 0.3f);
        
        switch (soundIndex % 10) {
            case 0 -> level.m_6263_(null, x, y, z, SoundEvents.f_11689_.m_203334_(), SoundSource.AMBIENT, volume, pitch);
            case 1 -> level.m_6263_(null, x, y, z, SoundEvents.f_12442_, SoundSource.BLOCKS, volume, pitch);
            case 2 -> level.m_6263_(null, x, y, z, SoundEvents.f_12447_, SoundSource.BLOCKS, volume, pitch);
            case 3 -> level.m_6263_(null, x, y, z, SoundEvents.f_11993_, SoundSource.BLOCKS, volume, pitch);
            case 4 -> level.m_6263_(null, x, y, z, SoundEvents.f_11852_, SoundSource.HOSTILE, volume, pitch);
            case 5 -> level.m_6263_(null, x, y, z, SoundEvents.f_11919_, SoundSource.HOSTILE, volume, pitch);
            case 6 -> level.m_6263_(null, x, y, z, SoundEvents.f_12627_, SoundSource.BLOCKS, volume, pitch);
            case 7 -> level.m_6263_(null, x, y, z, SoundEvents.f_11749_, SoundSource.BLOCKS, volume, pitch);
            case 8 -> level.m_6263_(null, x, y, z, SoundEvents.f_12554_, SoundSource.HOSTILE, volume, pitch);
            case 9 -> level.m_6263_(null, x, y, z, SoundEvents.f_12598_, SoundSource.HOSTILE, volume, pitch);
        }
    }
    
    /**
     * index mod 40 selects one of 40 texts. The § prefixes are chat formatting codes, and each
     * text ends with §r to reset them. The default branch is reached only by negative indices,
     * whose remainder stays negative: -3 gives -3 and returns the default.
     */
    public static String getCreepyMessage(int index) {
        return switch (index % 40) {
            case 0 -> "§kRUN§r";
            case 1 -> "§4BEHIND YOU§r";
            case 2 -> "§8DON'T TURN AROUND§r";
            case 3 -> "§4IT SEES YOU§r";
            case 4 -> "§8they're getting closer§r";
            case 5 -> "§4TOO LATE NOW§r";
            case 6 -> "§8NOWHERE IS SAFE§r";
            case 7 -> "§4GET OUT GET OUT GET OUT§r";
            case 8 -> "§8THEY HUNGER§r";
            case 9 -> "§4ALWAYS WATCHING§r";
            
            case 10 -> "§8YOU CAN'T HIDE§r";
            case 11 -> "§4IT FOLLOWS§r";
            case 12 -> "§8look up.§r";
            case 13 -> "§4FOUND YOU AGAIN§r";
            case 14 -> "§8don't sleep§r";
            case 15 -> "§4IT REMEMBERS§r";
            case 16 -> "§8in your walls§r";
            case 17 -> "§4NEVER ALONE§r";
            case 18 -> "§8watching waiting wanting§r";
            case 19 -> "§4I SEE YOU§r";
            
            case 20 -> "§8your time ends soon§r";
            case 21 -> "§4WHY DID YOU COME HERE§r";
            case 22 -> "§8it's too late to leave§r";
            case 23 -> "§4YOU BROUGHT IT HERE§r";
            case 24 -> "§8don't look or it takes you§r";
            case 25 -> "§4YOU SHOULDN'T BE HERE§r";
            case 26 -> "§8the shadows grow hungry§r";
            case 27 -> "§4THERE IS NO ESCAPE§r";
            case 28 -> "§8it wears your face§r";
            case 29 -> "§4YOU'RE NEXT§r";
            
            case 30 -> "§8the void beckons§r";
            case 31 -> "§4YOUR LIGHT DIES HERE§r";
            case 32 -> "§8we've been waiting§r";
            case 33 -> "§4WELCOME HOME§r";
            case 34 -> "§8the darkness spreads§r";
            case 35 -> "§4IT KNOWS YOUR NAME§r";
            case 36 -> "§8silence falls§r";
            case 37 -> "§4YOU BELONG TO US NOW§r";
            case 38 -> "§8the end begins§r";
            case 39 -> "§k§4YOUR WORLD ENDS§r";
            
            default -> "§4RUN§r";
        };
    }
    
    /**
     * Uses its own test instead of isValidStructurePosition: pos must be empty and the block below
     * must carry the BlockTags.f_13048_ tag. There is no f_50125_ handling, no chunk cap check and
     * no count update.
     */
    public static void spawnSpecificStructure(ServerLevel level, BlockPos pos, int structureType) {
        if (!level.m_8055_(pos).m_60795_() || !level.m_8055_(pos.m_7495_()).m_204336_(BlockTags.f_13048_)) {
            return; // Not a valid spot
        }
        
        // structureType mod 10 picks the placer, so 13 builds case 3. A negative type matches no
        // case and places nothing.
        switch (structureType % 10) {
            case 0 -> spawnRedTorch(level, pos);
            case 1 -> spawnCross(level, pos);
            case 2 -> spawnSign(level, pos);
            case 3 -> spawnObserver(level, pos);
            case 4 -> spawnChains(level, pos);
            case 5 -> spawnSoulFire(level, pos);
            case 6 -> spawnSkullShrine(level, pos);
            case 7 -> spawnCobwebs(level, pos);
            case 8 -> spawnNetherPortalFrame(level, pos);
            case 9 -> spawnAltarRuins(level, pos);
        }
    }
    
    /**
     * Each attempt redraws angle, distance and height, and once a position passes it draws the
     * type from 14 options. The offsets are measured from pos, while the angle comes from the
     * player's yaw. Example: yaw 0 gives a base angle of π. With zero spread and distance 10,
     * xOffset truncates to 0 and zOffset is -10.
     */
    public static void spawnStructure(ServerPlayer player, ServerLevel level, BlockPos pos) {
        // Try to spawn a structure behind the player, 8-16 blocks away
        for (int attempts = 0; attempts < 30; attempts++) { // Try up to 30 times to find a valid spot
            // Calculate position behind player based on their facing direction
            float playerYaw = player.m_146908_();
            double baseAngle = Math.toRadians(playerYaw + 180.0f);
            double angle = baseAngle + Math.toRadians(random.m_188503_(61) - 30); // Behind player ± 30 degrees
            int distance = 8 + random.m_188503_(9); // 8-16 blocks away
            
            // The int cast truncates toward zero, so the real distance can fall short of the drawn
            // one: cos 0.7 at distance 8 gives 5.6, stored as 5. A yaw points along (-sin, cos) in x, z.
            int xOffset = (int)(-Math.sin(angle) * distance);
            int zOffset = (int)(Math.cos(angle) * distance);
            int yOffset = random.m_188503_(6) - 3; // -3 to +2 blocks height variation
            
            BlockPos spawnPos = pos.m_7918_(xOffset, yOffset, zOffset);
            
            if (isValidStructurePosition(level, spawnPos) && canSpawnStructureInChunk(spawnPos)) {
                // Types 10 to 13 are placed only by this method. They skip clearSnowAtPosition and
                // set their block straight over whatever pos holds.
                int structureType = random.m_188503_(14);
                switch (structureType) {
                    case 0 -> spawnRedTorch(level, spawnPos);
                    case 1 -> spawnCross(level, spawnPos);
                    case 2 -> spawnSign(level, spawnPos);
                    case 3 -> spawnObserver(level, spawnPos);
                    case 4 -> spawnChains(level, spawnPos);
                    case 5 -> spawnSoulFire(level, spawnPos);
                    case 6 -> spawnSkullShrine(level, spawnPos);
                    case 7 -> spawnCobwebs(level, spawnPos);
                    case 8 -> spawnNetherPortalFrame(level, spawnPos);
                    case 9 -> spawnAltarRuins(level, spawnPos);
                    case 10 -> spawnNormalTorch(level, spawnPos);
                    case 11 -> spawnFurnace(level, spawnPos);
                    case 12 -> spawnCraftingTable(level, spawnPos);
                    case 13 -> spawnChest(level, spawnPos);
                }
                incrementChunkStructureCount(spawnPos);
                
                // Debug feedback
                if (StalkerEntity.getDebugMode()) {
                    // The printed distance is the straight-line distance from pos after truncation
                    // and the height offset, so it can differ from the drawn 8 to 16.
                    player.m_213846_(Component.m_237113_(String.format(
                        "Spawned structure type: %d at %s (Distance: %.1f blocks behind player, Chunk structures: %d/%d)",
                        structureType, spawnPos, Math.sqrt(spawnPos.m_123331_(pos)),
                        structuresPerChunk.get(getChunkKey(spawnPos)),
                        MAX_STRUCTURES_PER_CHUNK)));
                }
                return;
            }
        }
        
        // Failure feedback
        if (StalkerEntity.getDebugMode()) {
            String reason = !canSpawnStructureInChunk(pos) ? "chunk structure limit reached" : "no valid position found";
            player.m_213846_(Component.m_237113_("Failed to spawn structure: " + reason));
        }
    }

    private static void spawnNormalTorch(ServerLevel level, BlockPos pos) {
        level.m_7731_(pos, Blocks.f_50081_.m_49966_(), 3);
        level.m_5594_(null, pos, SoundEvents.f_12635_, SoundSource.BLOCKS, 0.2f, 0.8f + random.m_188501_() * 0.2f);
    }
    
    /**
     * With 50% odds, slot 1 receives one of two items at even odds, with a count of 1 to 3. If the
     * entity at pos is not a FurnaceBlockEntity, the fill is skipped.
     */
    private static void spawnFurnace(ServerLevel level, BlockPos pos) {
        Direction facing = Direction.Plane.HORIZONTAL.m_235690_(random);
        level.m_7731_(pos, Blocks.f_50094_.m_49966_().m_61124_(BlockStateProperties.f_61374_, facing), 3);
        
        // Add some random items to the furnace
        if (level.m_7702_(pos) instanceof FurnaceBlockEntity furnace) {
            if (random.m_188499_()) { // 50% chance for fuel
                furnace.m_6836_(1, new ItemStack(random.m_188499_() ? Items.f_42413_ : Items.f_42414_, 1 + random.m_188503_(3)));
            }
        }
        level.m_5594_(null, pos, SoundEvents.f_12447_, SoundSource.BLOCKS, 0.2f, 0.8f + random.m_188501_() * 0.2f);
    }
    
    private static void spawnCraftingTable(ServerLevel level, BlockPos pos) {
        level.m_7731_(pos, Blocks.f_50091_.m_49966_(), 3);
        level.m_5594_(null, pos, SoundEvents.f_12635_, SoundSource.BLOCKS, 0.2f, 0.8f + random.m_188501_() * 0.2f);
    }
    
    /**
     * With 50% odds, 1 to 3 stacks go into random slots 0 to 26, and two draws can pick the same
     * slot, where the later write replaces the earlier. Each stack is one of six items at equal
     * odds: the first and third come in 1 to 4, the second in 1 to 2, and the rest singly.
     */
    private static void spawnChest(ServerLevel level, BlockPos pos) {
        Direction facing = Direction.Plane.HORIZONTAL.m_235690_(random);
        level.m_7731_(pos, Blocks.f_50087_.m_49966_().m_61124_(BlockStateProperties.f_61374_, facing), 3);
        
        // Add various loot
        if (level.m_7702_(pos) instanceof ChestBlockEntity chest) {
            if (random.m_188499_()) { // 50% chance for loot
                int items = 1 + random.m_188503_(3);
                for (int i = 0; i < items; i++) {
                    int slot = random.m_188503_(27); // Chest has 27 slots
                    switch (random.m_188503_(6)) {
                        case 0 -> chest.m_6836_(slot, new ItemStack(Items.f_42000_, 1 + random.m_188503_(4)));
                        case 1 -> chest.m_6836_(slot, new ItemStack(Items.f_42406_, 1 + random.m_188503_(2)));
                        case 2 -> chest.m_6836_(slot, new ItemStack(Items.f_42398_, 1 + random.m_188503_(4)));
                        case 3 -> chest.m_6836_(slot, new ItemStack(Items.f_42422_));
                        case 4 -> chest.m_6836_(slot, new ItemStack(Items.f_42463_));
                        case 5 -> chest.m_6836_(slot, new ItemStack(Items.f_42425_));
                    }
                }
            }
        }
        level.m_5594_(null, pos, SoundEvents.f_11747_, SoundSource.BLOCKS, 0.2f, 0.8f + random.m_188501_() * 0.2f);
    }
}
