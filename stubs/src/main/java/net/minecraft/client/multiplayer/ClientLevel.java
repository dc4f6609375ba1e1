// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

/** The client's copy of a level; in single player it shares the server level's chunks. */
public class ClientLevel extends Level {
    public ClientLevel(Level serverLevel) {
        super(true, serverLevel.chunks);
    }
}
