// Stand-in for the host (Minecraft): a bed.
package net.minecraft.world.level.block;

public class BedBlock extends Block {
    public BedBlock(String name) {
        super(name, Block.REPLACEABLE, 0, null);
    }
}
