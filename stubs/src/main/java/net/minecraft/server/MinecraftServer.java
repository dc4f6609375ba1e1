// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;

/** The server's levels; the first added is the overworld. */
public class MinecraftServer {
    private final List<ServerLevel> levels = new ArrayList<>();

    public void addLevel(ServerLevel level) { levels.add(level); }

    /** overworld */
    public ServerLevel m_129783_() { return levels.get(0); }
}
