// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;

/** A player as the client sees it. */
public abstract class AbstractClientPlayer extends net.minecraft.world.entity.player.Player {
    protected AbstractClientPlayer(ClientLevel level, String name) {
        super(level, name);
    }
}
