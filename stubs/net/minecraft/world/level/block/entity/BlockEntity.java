// Stand-in for the host (Minecraft): the data a block keeps beside its state.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    protected final BlockPos pos;
    protected final BlockState state;

    public BlockEntity(BlockPos pos, BlockState state) {
        this.pos = pos;
        this.state = state;
    }

    public void m_6596_() {
    }

    protected String where() {
        return state.m_60734_() + " at " + pos.m_123341_() + "," + pos.m_123342_() + "," + pos.m_123343_();
    }
}
