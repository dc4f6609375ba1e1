// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.level.material;

public final class FluidState {
    private final boolean fluid;

    public FluidState(boolean fluid) { this.fluid = fluid; }

    public boolean m_76178_() { return !fluid; }
}
