/*
 * Sends fake error lines into players' chat on the server. Each server player tick is checked
 * against that player's entry in nextErrorTimes; a player without an entry is always eligible.
 * Once the time has passed, a roll against Config.ERROR_CHANCE picks a random message from
 * getErrorMessage and reschedules the player at least MIN_ERROR_DELAY ticks later. The debug
 * methods show a random or chosen message, or send one player a GlitchEffectPacket with a fixed
 * duration and a chosen type.
 */
package com.example.examplemod;

import com.example.examplemod.network.GlitchEffectPacket;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "lurkingdepths")
public class FakeErrorHandler {
    private static final RandomSource random = RandomSource.m_216327_();
    /**
     * Used as the duration of every glitch sent by debugTriggerGlitch; only the type varies
     * between calls.
     */
    private static final int GLITCH_DURATION = 60; // Frames the glitch effect is drawn

    // Earliest game time of each player's next error message
    private static final Map<UUID, Long> nextErrorTimes = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is used, so each player is rolled once per tick, and only
        // ServerPlayer instances pass, so the map is written only for them.
        if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer player) {
            long time = player.m_9236_().m_46467_();
            // A missing entry counts as 0, so a player who has never been scheduled only has to
            // pass the chance roll. The time check comes first, so no random draw is spent while a
            // player is still waiting.
            if (time >= nextErrorTimes.getOrDefault(player.m_20148_(), 0L) && random.m_188501_() < Config.ERROR_CHANCE.get()) {
                debugShowRandomError(player);
                int minDelay = Config.MIN_ERROR_DELAY.get();
                // The spread bound is max(0, MAX − MIN) + 1, never below 1, so a MAX under MIN
                // leaves a delay of exactly MIN. With MIN and MAX both 50 the bound is 1, and the
                // next message can come no sooner than 50 ticks after this one.
                nextErrorTimes.put(player.m_20148_(), time + minDelay + random.m_188503_(Math.max(0, Config.MAX_ERROR_DELAY.get() - minDelay) + 1));
            }
        }
    }

    // Debug method to show a random error message
    public static void debugShowRandomError(ServerPlayer player) {
        // The bound of 40 matches the forty cases of getErrorMessage.
        debugShowSpecificError(player, random.m_188503_(40));
    }

    // Shows one error message in the player's chat
    public static void debugShowSpecificError(ServerPlayer player, int index) {
        // Any int is accepted here, because getErrorMessage folds it by remainder and falls back
        // to its default.
        player.m_213846_(Component.m_237113_(getErrorMessage(index)));
    }

    // Debug method to send a glitch effect to the player's screen
    public static void debugTriggerGlitch(ServerPlayer player, int type) {
        // The packet goes only to this player and carries GLITCH_DURATION together with the chosen
        // type.
        GlitchEffectPacket.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new GlitchEffectPacket(GLITCH_DURATION, type));
    }

    /**
     * Any index maps onto forty messages by remainder
     */
    public static String getErrorMessage(int index) {
        // Java's remainder keeps the sign, so 47 gives 7, but a negative index such as −3 gives
        // −3, matches no case and ends in the default message.
        return switch (index % 40) {
            case 0 -> "§c[Server thread/ERROR]: Entity 'null' tried to access player data§r";
            case 1 -> "§c[Render thread/WARN]: Unknown entity rendered behind camera§r";
            case 2 -> "§cjava.lang.IllegalStateException: Player is not alone§r";
            case 3 -> "§c[Server thread/ERROR]: Chunk at your position is watching back§r";
            case 4 -> "§cFailed to save world: something is writing to it§r";
            case 5 -> "§c[Sound thread/WARN]: Sound played with no source§r";
            case 6 -> "§cError: entity count in loaded chunks is one too many§r";
            case 7 -> "§c[Server thread/ERROR]: Can't keep up! It is getting closer§r";
            case 8 -> "§cConnection lost: someone else joined the game§r";
            case 9 -> "§c[Render thread/ERROR]: Missing texture: face.png§r";

            case 10 -> "§cjava.lang.NullPointerException: you§r";
            case 11 -> "§c[Server thread/WARN]: Player moved wrongly!§r";
            case 12 -> "§cUnexpected error: do not turn around§r";
            case 13 -> "§c[Worker-Main/ERROR]: Structure placed without permission§r";
            case 14 -> "§cWorld corrupted at your coordinates§r";
            case 15 -> "§c[Server thread/WARN]: Unknown player UUID 00000000-0000-0000-0000-000000000000§r";
            case 16 -> "§cOut of memory: it remembers everything§r";
            case 17 -> "§c[Render thread/WARN]: Light level is dropping§r";
            case 18 -> "§cError loading skin for player: ?????§r";
            case 19 -> "§c[Server thread/ERROR]: Mob AI target set to you§r";

            case 20 -> "§cStack overflow in the dark§r";
            case 21 -> "§c[Server thread/WARN]: Pathfinding found a way in§r";
            case 22 -> "§cInvalid session: you were never here§r";
            case 23 -> "§c[Render thread/ERROR]: Frame dropped. Something stood in it§r";
            case 24 -> "§cjava.io.IOException: the door is open§r";
            case 25 -> "§c[Server thread/ERROR]: Tick took 666ms§r";
            case 26 -> "§cCould not find the exit§r";
            case 27 -> "§c[Server thread/WARN]: Entity spawned inside your house§r";
            case 28 -> "§cDesync detected: there are two of you§r";
            case 29 -> "§c[Sound thread/ERROR]: Footsteps have no owner§r";

            case 30 -> "§cFailed to unload entity: it refuses§r";
            case 31 -> "§c[Server thread/ERROR]: Respawn point obstructed§r";
            case 32 -> "§cWarning: you are being watched§r";
            case 33 -> "§c[Render thread/WARN]: Shadow rendered without a caster§r";
            case 34 -> "§cChunk data mismatch: blocks have moved§r";
            case 35 -> "§c[Server thread/ERROR]: Player heartbeat irregular§r";
            case 36 -> "§cSave aborted: it wants you to stay§r";
            case 37 -> "§c[Server thread/WARN]: Time is running backwards§r";
            case 38 -> "§cjava.lang.SecurityException: it knows where you live§r";
            case 39 -> "§k§c[FATAL]: GAME OVER§r";

            // Reached only for negative indexes, since every remainder from 0 to 39 has its own
            // case.
            default -> "§c[Server thread/ERROR]: Unknown error§r";
        };
    }
}
