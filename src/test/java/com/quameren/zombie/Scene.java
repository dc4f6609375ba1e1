package com.quameren.zombie;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.host.Host;

/** What the zombie tests share: a plain living target, another monster type, the day, mobs and ground. */
final class Scene {
    /** A living thing that is neither a player nor a monster (a sheep, say). */
    static class Creature extends LivingEntity {
        Creature(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }
    }

    /** Another monster type (a skeleton, say). */
    static class Skeleton extends Monster {
        Skeleton(EntityType<? extends Monster> type, Level level) { super(type, level); }
    }

    static final EntityType<Creature> CREATURE = type(Creature::new, MobCategory.MISC, LivingEntity.m_21183_());
    static final EntityType<Skeleton> SKELETON = type(Skeleton::new, MobCategory.MONSTER, Monster.m_33035_());

    private static <T extends LivingEntity> EntityType<T> type(EntityType.EntityFactory<T> factory, MobCategory category,
                                                               AttributeSupplier.Builder attributes) {
        EntityType<T> type = EntityType.Builder.m_20704_(factory, category).m_20699_(0.6F, 1.8F).m_20712_(category + "_test");
        DefaultAttributes.put(type, attributes.m_22265_()); // as EntityAttributeCreationEvent would
        return type;
    }

    /** Sets the level's day (day = dayTime / 24000 + 1). */
    static void day(Host host, long day) { host.level.setDayTime((day - 1) * 24000L); }

    /** A mob of the type, placed and spawned as the game does; null if its join was cancelled. */
    static <T extends Mob> T mob(Host host, EntityType<T> type, double x, double y, double z, MobSpawnType how) {
        T mob = type.m_20615_(host.level);
        mob.m_6034_(x, y, z);
        mob.m_6853_(true);
        return host.spawn(mob, how) ? mob : null;
    }

    static Creature creature(Host host, double x, double y, double z) {
        Creature creature = CREATURE.m_20615_(host.level);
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
