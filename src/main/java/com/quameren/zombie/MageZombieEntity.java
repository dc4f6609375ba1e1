/*
 * A hostile mob on the illager base that casts evoker fangs and also fights in melee. A
 * synchronized casting flag drives its arm pose. MageZombieFangGoal sets the flag through
 * setCasting, isCasting reads it back, and m_6768_ shows the spellcasting pose while it is set.
 * The fang goal sits at priority 1, ahead of melee at 2. The target goals aim at players and at
 * any living thing except zombies and other mage zombies.
 */
package com.quameren.zombie;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class MageZombieEntity extends AbstractIllager {

    /**
     * Boolean key in the entity's synced data; m_8097_ gives it a default of false after calling
     * the parent, so inherited keys are defined as well.
     */
    private static final EntityDataAccessor<Boolean> DATA_CASTING =
            SynchedEntityData.m_135353_(MageZombieEntity.class, EntityDataSerializers.f_135035_);

    public MageZombieEntity(EntityType<? extends MageZombieEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Starts from the Monster base attribute set and overrides four attributes with 30.0, 5.0,
     * 0.35 and 35.0.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 30.0)
                .m_22268_(Attributes.f_22281_, 5.0)
                .m_22268_(Attributes.f_22279_, 0.35)
                .m_22268_(Attributes.f_22277_, 35.0);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_CASTING, false);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // Lower numbers win, so a ready fang cast, which claims movement and looking, runs ahead
        // of melee; while the fang goal's cooldown is counting down, melee can take over.
        this.f_21345_.m_25352_(1, new MageZombieFangGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0, false));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        // Players are targeted before other creatures, and the null predicate adds no extra filter
        // on which player qualifies.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, 10, false, false, null));
        // ゾンビ・魔法ゾンビ以外の生物も狙う敵対チェック
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, false, false,
                target -> !(target instanceof Zombie) && !(target instanceof MageZombieEntity)));
    }

    public void setCasting(boolean casting) {
        this.f_19804_.m_135381_(DATA_CASTING, casting);
    }

    public boolean isCasting() {
        return this.f_19804_.m_135370_(DATA_CASTING);
    }

    @Override
    public IllagerArmPose m_6768_() {
        // Checked in order: casting beats attacking, so the spellcasting pose stays for the whole
        // cast even while aggressive; otherwise m_5912_ chooses between attacking and crossed
        // arms.
        if (this.isCasting()) {
            return IllagerArmPose.SPELLCASTING;
        }
        if (this.m_5912_()) {
            return IllagerArmPose.ATTACKING;
        }
        return IllagerArmPose.CROSSED;
    }

    @Override
    public void m_7895_(int wave, boolean isCaptain) {
        // レイドボーナスなし
    }

    /**
     * m_7930_ and m_7515_ return the same sound, and m_7975_ takes a DamageSource but ignores it.
     */
    @Override
    public SoundEvent m_7930_() {
        return SoundEvents.f_12598_;
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12598_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12608_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12603_;
    }
}
