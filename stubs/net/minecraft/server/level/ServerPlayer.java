// Stand-in for the host (Minecraft): a player on the server, with its operator permission level.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final int permissionLevel;

    public ServerPlayer(ServerLevel level, String name, int permissionLevel) {
        super(level, name);
        this.permissionLevel = permissionLevel;
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(this, permissionLevel);
    }
}
