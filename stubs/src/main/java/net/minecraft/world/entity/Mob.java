// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

/** A mob thinks on the server: each tick its target and goal selectors, navigation and controls run. */
public abstract class Mob extends LivingEntity {
    /** goalSelector */
    public final GoalSelector f_21345_ = new GoalSelector();
    /** targetSelector */
    public final GoalSelector f_21346_ = new GoalSelector();
    /** navigation */
    protected PathNavigation f_21344_;
    /** lookControl */
    protected LookControl f_21365_;
    /** jumpControl */
    protected JumpControl f_21343_;
    @Nullable private LivingEntity target;
    private boolean aggressive;
    private int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21344_ = new PathNavigation(this, level);
        this.f_21365_ = new LookControl(this);
        this.f_21343_ = new JumpControl(this);
        if (level != null && !level.f_46443_) m_8099_();
    }

    /** createMobAttributes */
    public static AttributeSupplier.Builder m_21552_() { return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0); }

    /** registerGoals */
    protected void m_8099_() {}

    @Override public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_ || !m_6084_()) return;
        if (f_19796_.m_188503_(1000) < ambientSoundTime++) {
            ambientSoundTime = -80;
            playSound(m_7515_());
        }
        f_21346_.m_25373_();
        f_21345_.m_25373_();
        f_21344_.tick();
        f_21365_.m_8128_();
        f_21343_.m_8124_();
    }

    /** getNavigation */
    public PathNavigation m_21573_() { return f_21344_; }

    /** getLookControl */
    public LookControl m_21563_() { return f_21365_; }

    /** getJumpControl */
    public JumpControl m_21569_() { return f_21343_; }

    /** getTarget */
    @Nullable public LivingEntity m_5448_() { return target; }

    /** setTarget */
    public void m_6710_(@Nullable LivingEntity target) { this.target = target; }

    /** isAggressive */
    public boolean m_5912_() { return aggressive; }

    /** setAggressive */
    public void m_21561_(boolean aggressive) { this.aggressive = aggressive; }

    /** doHurtTarget: hurts it by the attack damage attribute. */
    public boolean m_7327_(Entity target) {
        // Only the attack damage attribute counts here, while Minecraft's version also adds
        // enchantment damage, knockback and fire aspect.
        return target instanceof LivingEntity living
                && living.m_6469_(new DamageSource("mob", this), (float) m_21133_(Attributes.f_22281_));
    }

    /** finalizeSpawn */
    @Nullable public SpawnGroupData m_6518_(LevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
                                            @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        // Returns the data unchanged, while Minecraft's version also gives a random follow-range
        // bonus and may make the mob left-handed.
        return spawnData;
    }

    /** getAmbientSound */
    @Nullable protected SoundEvent m_7515_() { return null; }
}
