// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.level.block.state.properties;

public enum RailShape {
    SOUTH_EAST, SOUTH_WEST, NORTH_WEST, NORTH_EAST
}
