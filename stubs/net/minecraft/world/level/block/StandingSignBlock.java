// Stand-in for the host (Minecraft): a standing sign and its rotation.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.properties.Property;

public class StandingSignBlock extends Block {
    public static final Property<Integer> f_56987_ = new Property<>("rotation");

    public StandingSignBlock(String name) {
        super(name, 0, 0, SignBlockEntity::new);
    }
}
