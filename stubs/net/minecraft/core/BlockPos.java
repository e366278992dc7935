// Stand-in for the host (Minecraft): a block position.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

public record BlockPos(int m_123341_, int m_123342_, int m_123343_) {
    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public BlockPos m_7918_(int x, int y, int z) {
        return new BlockPos(m_123341_ + x, m_123342_ + y, m_123343_ + z);
    }

    public BlockPos m_7494_() {
        return m_6630_(1);
    }

    public BlockPos m_6630_(int n) {
        return m_7918_(0, n, 0);
    }

    public BlockPos m_7495_() {
        return m_6630_(-1);
    }

    public BlockPos m_122030_(int n) {
        return m_7918_(n, 0, 0);
    }

    public BlockPos m_121945_(Direction direction) {
        return m_7918_(direction.x, direction.y, direction.z);
    }

    public double m_123331_(BlockPos other) {
        double dx = m_123341_ - other.m_123341_, dy = m_123342_ - other.m_123342_, dz = m_123343_ - other.m_123343_;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Builds a list of separate positions; the game's version yields one reused mutable position,
     * which callers there must copy before keeping.
     */
    public static Iterable<BlockPos> m_121940_(BlockPos from, BlockPos to) {
        List<BlockPos> positions = new ArrayList<>();
        for (int x = Math.min(from.m_123341_, to.m_123341_); x <= Math.max(from.m_123341_, to.m_123341_); x++)
            for (int y = Math.min(from.m_123342_, to.m_123342_); y <= Math.max(from.m_123342_, to.m_123342_); y++)
                for (int z = Math.min(from.m_123343_, to.m_123343_); z <= Math.max(from.m_123343_, to.m_123343_); z++)
                    positions.add(new BlockPos(x, y, z));
        return positions;
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + m_123341_ + ", y=" + m_123342_ + ", z=" + m_123343_ + "}";
    }
}
