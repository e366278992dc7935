// Stand-in for the host (Forge): a loopback channel; send encodes, decodes and handles on the client side at once.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final Map<Integer, Message<?>> byId = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        if (byId.containsKey(index)) throw new IllegalArgumentException("Message index " + index + " is already taken on " + name);
        Message<M> message = new Message<>(index, encoder, decoder, messageConsumer);
        byType.put(messageType, message);
        byId.put(index, message);
    }

    /**
     * Unlike Forge, which sends the packet over the network to the target, this stub only prints
     * the target, then decodes and runs the handler at once on the calling thread, always with
     * direction PLAY_TO_CLIENT.
     */
    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Message<M> sent = (Message<M>) byType.get(message.getClass());
        if (sent == null) throw new IllegalArgumentException("Invalid message " + message.getClass().getName());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(sent.id());
        sent.encoder().accept(message, buf);
        System.out.println("packet " + name + " #" + sent.id() + " (" + buf.readableBytes() + " bytes) to " + target.receiver());
        Message<Object> received = (Message<Object>) byId.get((int) buf.readUnsignedByte());
        NetworkEvent.Context context = new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT);
        received.handler().accept(received.decoder().apply(buf), () -> context);
    }
}
