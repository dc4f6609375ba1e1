// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.client.gui.screens;

/** An open screen; while one is open the game takes no movement input. */
public abstract class Screen {
}
