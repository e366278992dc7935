// Stand-in for the host (Minecraft): a block entity with item slots.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Item slots live in a plain array, and each slot change is printed.
 */
public class BaseContainerBlockEntity extends BlockEntity {
    private final ItemStack[] items;

    public BaseContainerBlockEntity(BlockPos pos, BlockState state, int size) {
        super(pos, state);
        this.items = new ItemStack[size];
    }

    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
        System.out.println(where() + " slot " + slot + ": " + stack);
    }
}
