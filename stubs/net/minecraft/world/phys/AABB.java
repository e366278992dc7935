// Stand-in for the host (Minecraft): an axis-aligned box.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

/**
 * Only a one-block box at a block position can be built.
 */
public class AABB {
    public final double f_82288_;
    public final double f_82289_;
    public final double f_82290_;
    public final double f_82291_;
    public final double f_82292_;
    public final double f_82293_;

    public AABB(BlockPos pos) {
        f_82288_ = pos.m_123341_();
        f_82289_ = pos.m_123342_();
        f_82290_ = pos.m_123343_();
        f_82291_ = f_82288_ + 1;
        f_82292_ = f_82289_ + 1;
        f_82293_ = f_82290_ + 1;
    }
}
