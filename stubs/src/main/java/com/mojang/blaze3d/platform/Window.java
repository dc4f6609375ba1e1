// Stand-in for Minecraft 1.20.1 (Blaze3D): a plain stand-in so the mod builds and runs here, not the real thing.
package com.mojang.blaze3d.platform;

/** The game window, reduced to its GUI-scaled size. */
public final class Window {
    private final int guiScaledWidth;
    private final int guiScaledHeight;

    public Window(int guiScaledWidth, int guiScaledHeight) {
        this.guiScaledWidth = guiScaledWidth;
        this.guiScaledHeight = guiScaledHeight;
    }

    /** getGuiScaledWidth */
    public int m_85445_() {
        return guiScaledWidth;
    }

    /** getGuiScaledHeight */
    public int m_85446_() {
        return guiScaledHeight;
    }
}
