// Stand-in for Forge 47 (Minecraft 1.20.1): a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;

public abstract class MobSpawnEvent extends LivingEvent {
    private final Mob mob;
    private final Level level;

    protected MobSpawnEvent(Mob mob, Level level) {
        super(mob);
        this.mob = mob;
        this.level = level;
    }

    @Override
    public Mob getEntity() { return mob; }

    public Level getLevel() { return level; }

    /** Posted when a mob is spawned and set up (m_6518_), with how it came to spawn. */
    public static class FinalizeSpawn extends MobSpawnEvent {
        private final MobSpawnType spawnType;

        public FinalizeSpawn(Mob mob, Level level, MobSpawnType spawnType) {
            super(mob, level);
            this.spawnType = spawnType;
        }

        public MobSpawnType getSpawnType() { return spawnType; }
    }
}
