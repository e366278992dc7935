// Stand-in for the host (Minecraft): a sign's text; it shows only the text set on it.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class SignBlockEntity extends BlockEntity {
    private SignText frontText = new SignText();
    private SignText backText = new SignText();

    public SignBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    public SignText m_277142_() {
        return frontText;
    }

    public boolean m_276956_(SignText text, boolean front) {
        if (front) frontText = text;
        else backText = text;
        System.out.println(where() + " reads " + text);
        return true;
    }
}
