// Stand-in for the host (Minecraft): the vanilla blocks the mod and the console use.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;

/**
 * The stubs' whole block set, with flag bits and light levels given here instead of the game's
 * block properties.
 */
public class Blocks {
    public static final Block f_50016_ = new Block("air", Block.AIR, 0, null);
    public static final Block f_50440_ = new Block("grass_block", Block.STURDY, 0, null);
    public static final Block f_50069_ = new Block("stone", Block.STURDY, 0, null);
    public static final Block f_50599_ = new Block("podzol", Block.STURDY, 0, null);
    public static final Block f_49990_ = new Block("water", Block.LIQUID, 0, null);
    public static final Block f_50125_ = new Block("snow", Block.REPLACEABLE, 0, null);
    public static final Block f_50127_ = new Block("snow_block", Block.STURDY, 0, null);
    public static final Block f_50174_ = new Block("redstone_torch", 0, 7, null);
    public static final Block f_50081_ = new Block("torch", 0, 14, null);
    public static final Block f_50139_ = new Block("soul_torch", 0, 10, null);
    public static final Block f_50681_ = new Block("lantern", 0, 15, null);
    public static final Block f_50682_ = new Block("soul_lantern", 0, 10, null);
    public static final Block f_50222_ = new Block("stone_bricks", Block.STURDY, 0, null);
    public static final Block f_50223_ = new Block("mossy_stone_bricks", Block.STURDY, 0, null);
    public static final Block f_50224_ = new Block("cracked_stone_bricks", Block.STURDY, 0, null);
    public static final Block f_50225_ = new Block("chiseled_stone_bricks", Block.STURDY, 0, null);
    public static final Block f_50455_ = new Block("observer", Block.STURDY, 0, null);
    public static final Block f_50184_ = new Block("chain", 0, 0, null);
    public static final Block f_50135_ = new Block("soul_sand", Block.STURDY, 0, null);
    public static final Block f_50084_ = new Block("soul_fire", Block.REPLACEABLE, 10, null);
    public static final Block f_152551_ = new Block("cobbled_deepslate", Block.STURDY, 0, null);
    public static final Block f_152554_ = new Block("cobbled_deepslate_wall", 0, 0, null);
    public static final Block f_50310_ = new Block("skeleton_skull", 0, 0, null);
    public static final Block f_50312_ = new Block("wither_skeleton_skull", 0, 0, null);
    public static final Block f_152482_ = new Block("candle", 0, 0, null);
    public static final Block f_50033_ = new Block("cobweb", 0, 0, null);
    public static final Block f_50080_ = new Block("obsidian", Block.STURDY, 0, null);
    public static final Block f_50723_ = new Block("crying_obsidian", Block.STURDY, 10, null);
    public static final Block f_50652_ = new Block("cobblestone", Block.STURDY, 0, null);
    public static final Block f_50079_ = new Block("mossy_cobblestone", Block.STURDY, 0, null);
    public static final Block f_50094_ = new Block("furnace", Block.STURDY, 0, FurnaceBlockEntity::new);
    public static final Block f_50091_ = new Block("crafting_table", Block.STURDY, 0, null);
    public static final Block f_50087_ = new Block("chest", 0, 0, ChestBlockEntity::new);
    public static final Block f_50095_ = new StandingSignBlock("oak_sign");
    public static final Block f_50066_ = new BedBlock("white_bed");

    /** The console's block names; reading them loads this class, which names every block. */
    public static Block byName(String name) {
        // Only the "minecraft:" text is removed, so names from other namespaces stay as they are,
        // and an unknown name gives null.
        return Block.BY_NAME.get(name.replace("minecraft:", ""));
    }
}
