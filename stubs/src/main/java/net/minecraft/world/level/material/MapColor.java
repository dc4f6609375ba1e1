// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor f_283798_ = new MapColor(0x7F3300);
    public static final MapColor f_283942_ = new MapColor(0x707070);

    private MapColor(int color) {}
}
