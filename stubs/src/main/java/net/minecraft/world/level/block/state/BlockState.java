// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block m_60734_() { return block; }
    public boolean m_60713_(Block other) { return block == other; }
    public boolean m_60795_() { return block == Blocks.f_50016_; }
    public FluidState m_60819_() { return new FluidState(block == Blocks.f_49990_); }
    /** Solid unless air or a fluid. */
    public boolean m_280296_() { return !m_60795_() && m_60819_().m_76178_(); }
    public SoundType m_60827_() { return block.f_60439_.soundType; }
    public float m_60800_(BlockGetter level, BlockPos pos) { return block.f_60439_.destroyTime; }

    /**
     * Each call builds a new state with a copied map, whereas Minecraft returns a shared
     * precomputed state, so compare stub states with equals, not ==.
     */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        Map<Property<?>, Comparable<?>> copy = new HashMap<>(values);
        copy.put(property, value);
        return new BlockState(block, copy);
    }

    @Override public boolean equals(Object o) { return o instanceof BlockState s && s.block == block && s.values.equals(values); }
    @Override public int hashCode() { return Objects.hash(block, values); }
    @Override public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }
}
