// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;

/** The client: the host creates one and fills in player, level and the integrated server. */
public class Minecraft {
    private static Minecraft instance;

    /** player */
    public LocalPlayer f_91074_;
    /** level */
    public ClientLevel f_91073_;
    /** options */
    public final Options f_91066_ = new Options();
    /** screen (null while playing) */
    public Screen f_91080_;
    private final Window window;
    private MinecraftServer singleplayerServer;

    public Minecraft(Window window) {
        this.window = window;
        instance = this;
    }

    /** getInstance */
    public static Minecraft m_91087_() {
        return instance;
    }

    /** getWindow */
    public Window m_91268_() {
        return window;
    }

    /** getSingleplayerServer */
    public MinecraftServer m_91092_() {
        return singleplayerServer;
    }

    public void setSingleplayerServer(MinecraftServer server) {
        this.singleplayerServer = server;
    }
}
