// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.level.levelgen;

public class GenerationStep {
    public enum Carving { }
}
