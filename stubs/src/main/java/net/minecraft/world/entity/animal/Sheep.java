// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/** A sheep: a living thing that is neither a player nor a monster; it has no goals here. */
public class Sheep extends PathfinderMob {
    public Sheep(EntityType<? extends Sheep> type, Level level) { super(type, level); }
}
