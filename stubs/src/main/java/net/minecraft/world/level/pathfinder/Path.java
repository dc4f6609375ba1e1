// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;

/** A path to a target; navigation says whether it reaches it. */
public class Path {
    private final BlockPos target;
    private final boolean reached;

    public Path(BlockPos target, boolean reached) {
        this.target = target;
        this.reached = reached;
    }

    public BlockPos m_77406_() { return target; }
    public boolean m_77403_() { return reached; }
}
