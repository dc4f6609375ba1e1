/*
 * Drives zombie behaviour through Forge events, with day-based strength taken from DayManager.
 * onFinalizeSpawn puts the persistent "eigou_natural" flag on spawned mobs in any level.
 * onEntityJoin, only in levels whose generator is a QuameRenChunkGenerator, gives zombies and
 * MageZombieEntity the current tier's stats and goals, and cancels other monsters that carry the
 * flag. onLevelTick, in the same levels, spreads a scent toward a chased target from day 30 and
 * adds new zombies or mages around players on the tier's spawn interval.
 */
package com.quameren.zombie;

import com.quameren.QuameRen;
import com.quameren.world.dimension.QuameRenChunkGenerator;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Forge event handlers for zombies. Spawn flagging runs in every level; cancelling, stats, scent
 * and spawning run only in levels built by QuameRenChunkGenerator.
 */
public class ZombieController {

    /**
     * Multiplied by tier.speedMult() to get the speed attribute; for example, a multiplier of 1.5
     * gives 0.23 × 1.5 = 0.345.
     */
    private static final double ZOMBIE_BASE_SPEED = 0.23;
    /**
     * The box around each player is grown by this many blocks, and zombies inside it are counted
     * against tier.maxNearby() before any spawn attempt.
     */
    private static final int SPAWN_CHECK_RADIUS = 48;
    /**
     * The spawn distance is this value plus a random int drawn with bound 25 (SPAWN_MAX_DISTANCE -
     * SPAWN_MIN_DISTANCE + 1).
     */
    private static final int SPAWN_MIN_DISTANCE = 24;
    private static final int SPAWN_MAX_DISTANCE = 48;
    /**
     * Columns whose heightmap top is at or below this y are rejected, so spawns land above y 62.
     */
    private static final int OCEAN_LEVEL = 62;

    // === MobSpawnEvent: 自然スポーンにフラグ付与 ===
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onFinalizeSpawn(MobSpawnEvent.FinalizeSpawn event) {
        if (event.getLevel().m_5776_()) return;

        // Only spawn eggs and commands are left unflagged; every other spawn type is marked.
        MobSpawnType type = event.getSpawnType();
        // スポーンエッグ・コマンドは除外
        if (type == MobSpawnType.SPAWN_EGG || type == MobSpawnType.COMMAND) return;

        // The flag is stored in the entity's persistent data so that onEntityJoin's cancel check
        // can read it back later.
        event.getEntity().getPersistentData().m_128379_("eigou_natural", true);
    }

    // === エンティティ参加: 自然スポーンキャンセル + ゾンビ/MageZombieステータス適用 ===
    @SubscribeEvent(priority = EventPriority.HIGH)
    public void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) return;
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;

        // 英語世界のみ
        if (!(serverLevel.m_7726_().m_8481_() instanceof QuameRenChunkGenerator)) return;

        // The order of the checks matters: zombies and mages return before the cancel check, so
        // they stay even when flagged. Only other MONSTER-category mobs with the flag are removed.
        // The zombie branch also needs the exact type f_20501_, so other Zombie subclasses fall
        // through to the cancel check.
        Entity entity = event.getEntity();

        // バニラゾンビ: ステータス適用
        if (entity.m_6095_() == EntityType.f_20501_ && entity instanceof Zombie zombie) {
            applyZombieStats(zombie, serverLevel);
            return;
        }

        // MageZombie: ステータス適用
        if (entity instanceof MageZombieEntity mage) {
            applyMageStats(mage, serverLevel);
            return;
        }

        // 自然スポーンのフラグが付いたモンスターはキャンセル
        if (entity.m_6095_().m_20674_() == MobCategory.MONSTER
                && entity.getPersistentData().m_128471_("eigou_natural")) {
            // A cancelled join keeps the mob out of the level entirely.
            event.setCanceled(true);
        }
    }

    /**
     * Applies the tier stats, then swaps vanilla targeting for VerticalNearestTargetGoal and adds
     * goals that unlock by day. The removal stream is collected with toList() before removing, so
     * the goal set is not changed while it is being walked.
     */
    private void applyZombieStats(Zombie zombie, ServerLevel level) {
        long day = DayManager.getCurrentDay(level);
        DayManager.ZombieTier tier = DayManager.getTier(day);

        // バニラの移動ゴールを保持し、ターゲゴールを差し替え
        // 1. 基本ステータス適用
        applyBaseStats(zombie, tier, day);

        // 2. バニラのNearestAttackableTargetGoalを除去
        zombie.f_21346_.m_148105_().stream()
                .filter(w -> w.m_26015_() instanceof NearestAttackableTargetGoal)
                .map(w -> w.m_26015_())
                .toList()
                .forEach(g -> zombie.f_21346_.m_25363_(g));

        // 3. VerticalNearestTargetGoalでプレイヤー優先ターゲティング （必須・全日共通）
        zombie.f_21346_.m_25352_(2, new VerticalNearestTargetGoal<>(
                zombie, Player.class, 10, false, false, null));
        // The fallback goal at priority 3 targets any LivingEntity except zombies and mages; the
        // player goal sits ahead of it at priority 2.
        zombie.f_21346_.m_25352_(3, new VerticalNearestTargetGoal<>(
                zombie, LivingEntity.class, 10, false, false,
                target -> !(target instanceof Zombie) && !(target instanceof MageZombieEntity)));

        // 4. 特殊動作ゴール
        // Day30以降: 障害物破壊（固定）
        if (day >= 30) {
            // From day 30 the block-breaking goal is added at priority 1 and the scent-following
            // goal at priority 4.
            zombie.f_21345_.m_25352_(1, new ZombieBreakBlockGoal(zombie));
            zombie.f_21345_.m_25352_(4, new ZombieScentGoal(zombie));
        }
        // Day40以降: 橋渡し設置（固定）
        if (day >= 40) {
            // From day 40 the bridge goal shares priority 1 with the block-breaking goal.
            zombie.f_21345_.m_25352_(1, new ZombieBridgeGoal(zombie));
        }
        // Day30以降: TNT投擲（15%の個体のみ）
        if (day >= 30 && zombie.m_217043_().m_188501_() < 0.15f) {
            // The 15% roll happens once per join, so each zombie either has the throw goal or does
            // not.
            zombie.f_21345_.m_25352_(3, new ZombieThrowTNTGoal(zombie));
        }

        // The logged speed is the same product that applyBaseStats sets, printed to three decimal
        // places.
        QuameRen.LOGGER.debug("Zombie stats: Day={}, HP={}, ATK={}, Speed={}, Range={}",
                day, tier.health(), tier.attack(),
                String.format("%.3f", ZOMBIE_BASE_SPEED * tier.speedMult()),
                DayManager.getFollowRange(day));
    }

    /**
     * Mages get only the base attributes; their goals are left unchanged.
     */
    private void applyMageStats(MageZombieEntity mage, ServerLevel level) {
        long day = DayManager.getCurrentDay(level);
        DayManager.ZombieTier tier = DayManager.getTier(day);
        applyBaseStats(mage, tier, day);
    }

    /**
     * Each attribute is set only if the mob has it, so a missing attribute is skipped rather than
     * failing.
     */
    private void applyBaseStats(Mob mob, DayManager.ZombieTier tier, long day) {
        var healthAttr = mob.m_21051_(Attributes.f_22276_);
        if (healthAttr != null) {
            // Only a mob at full health is healed to the new maximum; a damaged one that joins
            // again keeps its health.
            boolean full = mob.m_21223_() >= mob.m_21233_();
            // full is read before the maximum changes. For example, a mob at 20/20 with tier
            // health 40 becomes 40/40, while one at 15/20 stays at 15 with a new maximum of 40.
            healthAttr.m_22100_(tier.health());
            if (full) mob.m_21153_((float) tier.health());
        }

        var attackAttr = mob.m_21051_(Attributes.f_22281_);
        if (attackAttr != null) {
            attackAttr.m_22100_(tier.attack());
        }

        var speedAttr = mob.m_21051_(Attributes.f_22279_);
        if (speedAttr != null) {
            speedAttr.m_22100_(ZOMBIE_BASE_SPEED * tier.speedMult());
        }

        // The follow range depends directly on the day, not on the tier.
        double followRange = DayManager.getFollowRange(day);
        var followAttr = mob.m_21051_(Attributes.f_22277_);
        if (followAttr != null) {
            followAttr.m_22100_(followRange);
        }
    }

    // === 気配システム + スポーン処理 ===
    @SubscribeEvent
    public void onLevelTick(TickEvent.LevelTickEvent event) {
        // Checking the phase makes the handler run once per tick instead of twice.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel serverLevel)) return;

        if (!(serverLevel.m_7726_().m_8481_() instanceof QuameRenChunkGenerator)) return;

        long day = DayManager.getCurrentDay(serverLevel);
        DayManager.ZombieTier tier = DayManager.getTier(day);

        // Day 30以降: 気配システム（10tickごとに判定）
        if (day >= 30 && serverLevel.m_46467_() % 10 == 0) {
            // 近くにゾンビがいてプレイヤーが捕捉済みなら気配を発生させる（最初に見つかった1件のみ）
            scentSearch:
            for (ServerPlayer player : serverLevel.m_6907_()) {
                // A box grown by 128 blocks around each player is searched, zombies before mages.
                // The first mob found with a target that passes m_6084_ emits scent at that
                // target's position. The labelled break then ends the search for every player, so
                // there is at most one emission per 10-tick check.
                AABB scentArea = player.m_20191_().m_82400_(128);
                List<Zombie> detectZombies = serverLevel.m_45976_(Zombie.class, scentArea);
                for (Zombie z : detectZombies) {
                    LivingEntity t = z.m_5448_();
                    if (t != null && t.m_6084_()) {
                        ScentManager.emitScent(serverLevel, t.m_20183_());
                        break scentSearch;
                    }
                }
                // MageZombieも含む
                List<MageZombieEntity> mages = serverLevel.m_45976_(MageZombieEntity.class, scentArea);
                for (MageZombieEntity m : mages) {
                    LivingEntity t = m.m_5448_();
                    if (t != null && t.m_6084_()) {
                        ScentManager.emitScent(serverLevel, t.m_20183_());
                        break scentSearch;
                    }
                }
            }

            // 気配があれば周囲のゾンビを気配位置へ向かわせる
            BlockPos scent = ScentManager.getScent(serverLevel);
            // Scent is applied whether it was just emitted or was already set. sx and sz add 0.5
            // to aim at the block centre.
            if (scent != null) {
                // ターゲットが近く（距離8未満）にいる個体は除外
                double sx = scent.m_123341_() + 0.5, sy = scent.m_123342_(), sz = scent.m_123343_() + 0.5;
                for (ServerPlayer player : serverLevel.m_6907_()) {
                    AABB rushArea = player.m_20191_().m_82400_(128);
                    for (Zombie z : serverLevel.m_45976_(Zombie.class, rushArea)) {
                        LivingEntity currentTarget = z.m_5448_();
                        // Squared distance 64 means 8 blocks: a target 6 blocks away (36) keeps
                        // the chase, while one 10 blocks away (100) sends the mob to the scent at
                        // speed 1.3. A mob inside two players' boxes gets the order twice.
                        if (currentTarget == null || z.m_20280_(currentTarget) >= 64) {
                            z.m_21573_().m_26519_(sx, sy, sz, 1.3);
                        }
                    }
                    for (MageZombieEntity m : serverLevel.m_45976_(MageZombieEntity.class, rushArea)) {
                        LivingEntity currentTarget = m.m_5448_();
                        if (currentTarget == null || m.m_20280_(currentTarget) >= 64) {
                            m.m_21573_().m_26519_(sx, sy, sz, 1.3);
                        }
                    }
                }
            }
        }

        // 通常のスポーン処理
        if (serverLevel.m_46467_() % tier.spawnInterval() != 0) return;

        // Spawning runs only on ticks that are a multiple of tier.spawnInterval(); the scent work
        // above does not depend on it.
        var random = serverLevel.m_213780_();

        for (ServerPlayer player : serverLevel.m_6907_()) {
            // Players for whom m_5833_ is true get no spawns.
            if (player.m_5833_()) continue;

            AABB area = player.m_20191_().m_82400_(SPAWN_CHECK_RADIUS);
            List<Zombie> nearbyZombies = serverLevel.m_45976_(Zombie.class, area);
            // Only Zombie instances in the 48-block box count toward the cap.
            if (nearbyZombies.size() >= tier.maxNearby()) continue;

            // There are up to five placement tries per player, and the first successful spawn
            // breaks out.
            for (int attempt = 0; attempt < 5; attempt++) {
                // The offset is polar, with casts that drop the fraction: angle 0 and distance 30
                // give x + 30 and an unchanged z.
                double angle = random.m_188500_() * 2 * Math.PI;
                int distance = SPAWN_MIN_DISTANCE + random.m_188503_(SPAWN_MAX_DISTANCE - SPAWN_MIN_DISTANCE + 1);
                int x = player.m_146903_() + (int)(Math.cos(angle) * distance);
                int z = player.m_146907_() + (int)(Math.sin(angle) * distance);

                // The column is tested at y 0; a failing column costs one attempt.
                if (!serverLevel.m_46805_(new BlockPos(x, 0, z))) continue;

                int y = serverLevel.m_6924_(
                        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
                if (y <= OCEAN_LEVEL) continue;

                BlockPos spawnPos = new BlockPos(x, y, z);
                // The block under spawnPos must pass this fluid-state check, or the attempt is
                // tried again.
                if (!serverLevel.m_8055_(spawnPos.m_7495_()).m_60819_().m_76178_()) continue;

                // Day 30以降: MageZombie 15%チャンスでMageZombie、それ以外は通常ゾンビ
                if (day >= 30 && random.m_188501_() < 0.15f) {
                    MageZombieEntity mage = ModEntities.MAGE_ZOMBIE.get().m_20615_(serverLevel);
                    // If creation returns null there is no break, so the loop goes on to the next
                    // attempt.
                    if (mage != null) {
                        // Spawns are centred on the block with a random yaw from 0 to 360.
                        mage.m_7678_(x + 0.5, y, z + 0.5, random.m_188501_() * 360.0f, 0);
                        mage.m_6518_(serverLevel, serverLevel.m_6436_(spawnPos),
                                MobSpawnType.NATURAL, null, null);
                        // Adding the mob sets off onEntityJoin, which applies the day's stats.
                        serverLevel.m_7967_(mage);
                        break;
                    }
                } else {
                    Zombie zombie = EntityType.f_20501_.m_20615_(serverLevel);
                    if (zombie != null) {
                        zombie.m_7678_(x + 0.5, y, z + 0.5, random.m_188501_() * 360.0f, 0);
                        zombie.m_6518_(serverLevel, serverLevel.m_6436_(spawnPos),
                                MobSpawnType.NATURAL, null, null);
                        serverLevel.m_7967_(zombie);
                        break;
                    }
                }
            }
        }
    }
}
