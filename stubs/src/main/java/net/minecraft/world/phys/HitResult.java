// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.phys;

public abstract class HitResult {
    protected HitResult(Vec3 location) {}
}
