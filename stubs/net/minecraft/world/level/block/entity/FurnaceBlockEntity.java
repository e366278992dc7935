// Stand-in for the host (Minecraft): a furnace with 3 slots.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class FurnaceBlockEntity extends BaseContainerBlockEntity {
    public FurnaceBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state, 3);
    }
}
