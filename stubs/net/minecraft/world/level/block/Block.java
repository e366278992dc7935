// Stand-in for the host (Minecraft): a block kind and what the mod asks of it.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A block kind reduced to a name, flag bits, a light level and an optional block-entity factory,
 * registered by name when built.
 */
public class Block {
    public static final int AIR = 1, REPLACEABLE = 2, STURDY = 4, LIQUID = 8;
    static final Map<String, Block> BY_NAME = new HashMap<>();
    private final String name;
    private final int flags;
    private final int light;
    private final BiFunction<BlockPos, BlockState, BlockEntity> blockEntity;
    private final BlockState defaultState = new BlockState(this, Map.of());

    public Block(String name, int flags, int light, BiFunction<BlockPos, BlockState, BlockEntity> blockEntity) {
        this.name = name;
        this.flags = flags;
        this.light = light;
        this.blockEntity = blockEntity;
        BY_NAME.put(name, this);
    }

    public BlockState m_49966_() {
        return defaultState;
    }

    public boolean has(int flag) {
        return (flags & flag) != 0;
    }

    public int light() {
        return light;
    }

    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return blockEntity == null ? null : blockEntity.apply(pos, state);
    }

    @Override
    public String toString() {
        return name;
    }
}
