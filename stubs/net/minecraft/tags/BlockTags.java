// Stand-in for the host (Minecraft): the block tags the mod reads.
package net.minecraft.tags;

import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockTags {
    public static final TagKey<Block> f_13048_ = new TagKey<>(new ResourceLocation("f_13048_"), Set.of(Blocks.f_50440_, Blocks.f_50599_));
}
