package com.quameren.zombie;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.host.Host;

/** What the zombie tests share: a plain living target, the day, mobs and ground. */
final class Scene {
    /** Sets the level's day (day = dayTime / 24000 + 1). */
    static void day(Host host, long day) { host.level.setDayTime((day - 1) * 24000L); }

    /** A mob of the type, placed and spawned as the game does; null if its join was cancelled. */
    static <T extends Mob> T mob(Host host, EntityType<T> type, double x, double y, double z, MobSpawnType how) {
        T mob = type.m_20615_(host.level);
        mob.m_6034_(x, y, z);
        mob.m_6853_(true);
        return host.spawn(mob, how) ? mob : null;
    }

    /** A sheep: a living thing that is neither a player nor a monster. */
    static Sheep creature(Host host, double x, double y, double z) {
        Sheep creature = EntityType.f_20520_.m_20615_(host.level);
        creature.m_6034_(x, y, z);
        host.level.m_7967_(creature);
        return creature;
    }

    /** A stone floor, (2r+1) square, just under y at (x, z). */
    static void floor(Host host, int x, int y, int z, int r) {
        for (int dx = -r; dx <= r; dx++)
            for (int dz = -r; dz <= r; dz++) host.level.m_7731_(new BlockPos(x + dx, y - 1, z + dz), Blocks.f_50069_.m_49966_(), 3);
    }

    static boolean has(Mob mob, Class<? extends Goal> goal) {
        return mob.f_21345_.m_148105_().stream().anyMatch(w -> goal.isInstance(w.m_26015_()));
    }

    static boolean running(Mob mob, Class<? extends Goal> goal) {
        return mob.f_21345_.m_25386_().anyMatch(w -> goal.isInstance(w.m_26015_()));
    }

    static <T extends Entity> List<T> all(Host host, Class<T> type) {
        return host.level.getAllEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    private Scene() { }
}
