// Stand-in for the host (Minecraft): a block with its property values.
package net.minecraft.world.level.block.state;

import java.util.Map;
import java.util.TreeMap;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Values sit in a name-keyed map, with directions stored as lowercase names.
 */
public record BlockState(Block m_60734_, Map<String, Object> values) {
    public boolean m_60713_(Block block) {
        return m_60734_ == block;
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return tag.values().contains(m_60734_);
    }

    public boolean m_60795_() {
        return m_60734_.has(Block.AIR);
    }

    /**
     * Any face of a STURDY block counts as sturdy, whereas the game checks that face's shape.
     */
    public boolean m_60783_(Level level, BlockPos pos, Direction face) {
        return m_60734_.has(Block.STURDY);
    }

    public boolean m_247087_() {
        return m_60734_.has(Block.AIR | Block.REPLACEABLE | Block.LIQUID);
    }

    public boolean m_278721_() {
        return m_60734_.has(Block.LIQUID);
    }

    public int m_60791_() {
        return m_60734_.light();
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        Map<String, Object> changed = new TreeMap<>(values);
        changed.put(property.name(), value instanceof Direction direction ? direction.name().toLowerCase() : value);
        return new BlockState(m_60734_, changed);
    }

    @Override
    public String toString() {
        return values.isEmpty() ? m_60734_.toString() : m_60734_ + values.toString().replace('{', '[').replace('}', ']');
    }
}
