// Stand-in for the host (Minecraft): a world over an endless flat ground (grass at y 63, stone below, air above).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

/**
 * Blocks, block entities and entities live in plain maps and a list; unset positions read as flat
 * ground, and changes and sounds are printed.
 */
public abstract class Level {
    public final boolean f_46443_;
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected long gameTime;
    protected long dayTime;
    private final DamageSources damageSources = new DamageSources();

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        if (state != null) return state;
        int y = pos.m_123342_();
        return (y > 63 ? Blocks.f_50016_ : y == 63 ? Blocks.f_50440_ : Blocks.f_50069_).m_49966_();
    }

    /**
     * Flags are ignored and nothing is notified, unlike the game, where they choose neighbour and
     * client updates.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old.equals(state)) return false;
        blocks.put(pos, state);
        blockEntities.remove(pos);
        BlockEntity blockEntity = state.m_60734_().newBlockEntity(pos, state);
        if (blockEntity != null) blockEntities.put(pos, blockEntity);
        System.out.println("block " + pos.m_123341_() + "," + pos.m_123342_() + "," + pos.m_123343_() + ": " + old + " -> " + state);
        return true;
    }

    /**
     * Always sets air, where the game keeps the fluid of a waterlogged block.
     */
    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public boolean m_46855_(AABB box) {
        for (int x = (int) Math.floor(box.f_82288_); x < Math.ceil(box.f_82291_); x++)
            for (int y = (int) Math.floor(box.f_82289_); y < Math.ceil(box.f_82292_); y++)
                for (int z = (int) Math.floor(box.f_82290_); z < Math.ceil(box.f_82293_); z++)
                    if (m_8055_(new BlockPos(x, y, z)).m_278721_()) return true;
        return false;
    }

    /** Sky light above the ground (15 by day, 4 at night), or the brightest nearby light source less its distance. */
    public int m_46803_(BlockPos pos) {
        int light = pos.m_123342_() >= m_6924_(Heightmap.Types.MOTION_BLOCKING, pos.m_123341_(), pos.m_123343_()) ? (m_46462_() ? 4 : 15) : 0;
        for (Map.Entry<BlockPos, BlockState> entry : blocks.entrySet()) {
            BlockPos source = entry.getKey();
            // Light falls off through any block, where the game's light stops at opaque blocks.
            int distance = Math.abs(source.m_123341_() - pos.m_123341_()) + Math.abs(source.m_123342_() - pos.m_123342_())
                    + Math.abs(source.m_123343_() - pos.m_123343_());
            light = Math.max(light, entry.getValue().m_60791_() - distance);
        }
        return light;
    }

    /**
     * Type is ignored and any non-air block counts, unlike MOTION_BLOCKING in the game, which
     * skips blocks such as torches.
     */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        int top = 63;
        for (BlockPos pos : blocks.keySet()) {
            if (pos.m_123341_() == x && pos.m_123343_() == z) top = Math.max(top, pos.m_123342_());
        }
        while (m_8055_(new BlockPos(x, top, z)).m_60795_()) top--;
        return top + 1;
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.printf("sound %s (%s) at %.1f, %.1f, %.1f volume %.2f pitch %.2f%n", sound, source, x, y, z, volume, pitch);
    }

    public long m_46467_() {
        return gameTime;
    }

    public boolean m_46462_() {
        long time = dayTime % 24000;
        return time >= 13000 && time < 23000;
    }

    public List<Player> m_6907_() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity instanceof Player player && !player.m_213877_()) players.add(player);
        }
        return players;
    }

    public Player m_46003_(UUID uuid) {
        return m_6907_().stream().filter(player -> player.m_20148_().equals(uuid)).findFirst().orElse(null);
    }

    public Player m_45930_(Entity entity, double distance) {
        return m_6907_().stream().filter(player -> distance < 0 || player.m_20270_(entity) <= distance)
                .min(Comparator.comparingDouble(player -> player.m_20270_(entity))).orElse(null);
    }

    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        System.out.println("entity " + entity.m_7755_().getString() + " added at " + entity.m_20182_());
        return true;
    }

    public DamageSources m_269111_() {
        return damageSources;
    }
}
