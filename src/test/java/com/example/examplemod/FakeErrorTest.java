/*
 * Checks the fake error and glitch features through TestHost: the /horror error commands, the
 * glitch packet's round trip, the tick-driven chat messages and the glitch renderer's frames. Chat
 * lines are counted by player prefix, and each test that opens the config screen closes it with
 * "click Done".
 */
package com.example.examplemod;

import static com.example.examplemod.TestHost.HOST;
import static com.example.examplemod.TestHost.reset;
import static com.example.examplemod.TestHost.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.examplemod.client.GlitchEffectRenderer;
import com.example.examplemod.network.GlitchEffectPacket;
import com.mojang.blaze3d.systems.RenderSystem;
import io.netty.buffer.Unpooled;
import java.util.stream.IntStream;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

class FakeErrorTest {
    private static long chatLines(String output, String player) {
        // Every getErrorMessage string starts with §, so this counts fake errors in that player's
        // chat and skips other lines.
        return output.lines().filter(line -> line.startsWith("[" + player + "'s chat] §")).count();
    }

    @Test
    void errorCommandsShowFakeErrors() {
        reset(3000, 0);
        String random = run("/horror error random");
        assertTrue(IntStream.range(0, 40).mapToObj(FakeErrorHandler::getErrorMessage).anyMatch(random::contains), random);
        assertTrue(run("/horror error 7").contains("[Dev's chat] " + FakeErrorHandler.getErrorMessage(7)));
        // The command refuses 40 with a range message, although getErrorMessage itself would fold
        // 40 to 0.
        assertTrue(run("/horror error 40").contains("Integer must not be more than 39, found 40"));
    }

    @Test
    void glitchCommandDrawsTheNoiseOverlayOverTheOpenScreen() {
        reset(3100, 0);
        assertTrue(run("/horror error glitch 2").contains("packet lurkingdepths:main #0 (9 bytes) to Dev"));
        String frame = run("config", "render");
        assertTrue(frame.contains("frame drawn: 1 batches, 4 vertices"), frame);
        assertEquals("lurkingdepths:textures/effect/noise.png", RenderSystem.shaderTexture.toString());
        run("click Done");
    }

    @Test
    void packetKeepsDurationAndTypeApart() {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        // Decoding then re-encoding must keep 60 first and 3 second, the order in which
        // GlitchEffectPacket's constructor takes duration and type.
        GlitchEffectPacket.encode(GlitchEffectPacket.decode(writeInts(60, 3)), buf);
        assertEquals(60, buf.readInt());
        assertEquals(3, buf.readInt());
    }

    private static FriendlyByteBuf writeInts(int first, int second) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeInt(first);
        buf.writeInt(second);
        return buf;
    }

    @Test
    void tickErrorsFollowTheChanceAndTheDelay() {
        reset(3200, 0);
        ServerPlayer sam = new ServerPlayer(HOST.level, "Sam", 0);
        HOST.level.m_7967_(sam);
        // With the chance left as reset sets it, 50 ticks give Sam no error.
        assertEquals(0, chatLines(run("tick 50"), "Sam"));

        Config.ERROR_CHANCE.set(1.0);
        Config.MIN_ERROR_DELAY.set(50);
        Config.MAX_ERROR_DELAY.set(50);
        // With the delay fixed at 50, the error on the first tick moves Sam's next time 50 ticks
        // on. The 50-tick run therefore shows one error, and the single tick after it shows the
        // second.
        assertEquals(1, chatLines(run("tick 50"), "Sam"));
        assertEquals(1, chatLines(run("tick 1"), "Sam"));
        // Sam is removed so later tests in the shared host do not tick him.
        sam.m_146870_();
    }

    @Test
    void rendererDrawsEachTypeUntilItFadesOut() {
        reset(3300, 0);
        run("config");
        // Two frames into a 2-frame glitch, types 0 to 3 are expected to draw 1, 2, 1 and 3
        // batches.
        int[] batches = {1, 2, 1, 3};
        for (int type = 0; type < 4; type++) {
            GlitchEffectRenderer.triggerGlitchEffect(2, type);
            assertTrue(run("render", "render").contains("frame drawn: " + batches[type] + " batches"));
            // Past its duration the effect fades out over nine more frames, then draws nothing.
            run("render", "render", "render", "render", "render", "render", "render", "render", "render");
            assertTrue(run("render").contains("frame drawn: 0 batches"));
        }
        run("click Done");
    }
}
