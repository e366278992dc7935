// Stand-in for the host (Minecraft): the server's world; each tick advances time, players and entities.
package net.minecraft.server.level;

import java.util.List;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }

    public void setDayTime(long time) {
        dayTime = time;
        System.out.println("Set the time to " + time);
    }

    public void tick() {
        gameTime++;
        dayTime++;
        for (Player player : m_6907_()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            player.m_8119_();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        for (Entity entity : List.copyOf(entities)) {
            if (!(entity instanceof Player) && !entity.m_213877_()) entity.m_8119_();
        }
        entities.removeIf(Entity::m_213877_);
        // Only the END phase is posted; Forge also posts a START phase before the level ticks.
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }
}
