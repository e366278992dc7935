// Stand-in for the host (Minecraft): who runs a command, with what permission; feedback goes to the player's chat.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(ServerPlayer player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public CommandSourceStack m_81325_(int level) {
        return new CommandSourceStack(player, level);
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public ServerPlayer m_230896_() {
        return player;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    /**
     * The allowLogging flag is ignored here; the game may also relay the message to other
     * operators.
     */
    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        send(message.get().getString());
    }

    public void m_81352_(Component message) {
        // A colour code is prefixed to the text; the game styles the component red instead.
        send("§c" + message.getString());
    }

    private void send(String text) {
        if (player != null) player.m_213846_(Component.m_237113_(text));
        else System.out.println("[Server] " + text);
    }
}
