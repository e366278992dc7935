// Stand-in for the host (Minecraft): the block state properties the mod sets.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class BlockStateProperties {
    public static final Property<Direction> f_61372_ = new Property<>("facing");
    public static final Property<Direction> f_61374_ = new Property<>("facing");
}
