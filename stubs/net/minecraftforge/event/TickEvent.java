// Stand-in for the host (Forge): the start and end of a player's or a level's tick.
package net.minecraftforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.LogicalSide;

/**
 * The side comes from the level's client flag, and for a player from the level that player is in.
 */
public class TickEvent extends Event {
    public final Phase phase;
    public final LogicalSide side;

    public TickEvent(Phase phase, LogicalSide side) {
        this.phase = phase;
        this.side = side;
    }

    public enum Phase {
        START, END
    }

    public static class PlayerTickEvent extends TickEvent {
        public final Player player;

        public PlayerTickEvent(Phase phase, Player player) {
            super(phase, player.m_9236_().f_46443_ ? LogicalSide.CLIENT : LogicalSide.SERVER);
            this.player = player;
        }
    }

    public static class LevelTickEvent extends TickEvent {
        public final Level level;

        public LevelTickEvent(Phase phase, Level level) {
            super(phase, level.f_46443_ ? LogicalSide.CLIENT : LogicalSide.SERVER);
            this.level = level;
        }
    }
}
