/*
 * Sends a glitch effect's duration and type as two ints over a Forge network channel, and on the
 * client queues the renderer call onto the main thread.
 */
package com.example.examplemod.network;

import com.example.examplemod.client.GlitchEffectRenderer;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class GlitchEffectPacket {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both sides must report protocol "1", or the version checks refuse the connection.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("lurkingdepths", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    private final int duration;
    private final int type;

    public GlitchEffectPacket(int duration, int type) {
        this.duration = duration;
        this.type = type;
    }

    public static void encode(GlitchEffectPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.duration);
        buf.writeInt(msg.type);
    }

    public static GlitchEffectPacket decode(FriendlyByteBuf buf) {
        // Reads in the order encode writes them: duration, then type, since Java evaluates
        // arguments left to right.
        return new GlitchEffectPacket(buf.readInt(), buf.readInt());
    }

    public static void handle(GlitchEffectPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The handler runs on the network thread, so the render call is deferred to the main
        // thread.
        ctx.get().enqueueWork(() -> {
            // Only the receiving client shows the effect
            if (ctx.get().getDirection().getReceptionSide().isClient()) {
                GlitchEffectRenderer.triggerGlitchEffect(msg.duration, msg.type);
            }
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * The id must be unique on this channel and registered before any packet is sent.
     */
    public static void register(int id) {
        INSTANCE.registerMessage(id, GlitchEffectPacket.class, GlitchEffectPacket::encode, GlitchEffectPacket::decode,
                GlitchEffectPacket::handle);
    }
}
