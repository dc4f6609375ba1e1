// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.effect;

public class MobEffect {
    public final String id;

    public MobEffect(String id) { this.id = id; }

    @Override public String toString() { return id; }
}
