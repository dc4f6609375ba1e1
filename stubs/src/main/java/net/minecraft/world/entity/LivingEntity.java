// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/** Attributes of its type, health, effects, hand items, item use, hurt and death. */
public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID =
            SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final ItemStack[] handItems = {ItemStack.f_41583_, ItemStack.f_41583_};
    private float absorption;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    @Nullable private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    /** yBodyRot */
    public float f_20883_;
    /** yBodyRotO */
    public float f_20884_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.m_22297_(type);
        for (Attribute attribute : supplier.attributes()) attributes.put(attribute, supplier.createInstance(attribute));
        m_21153_(m_21233_());
    }

    /** createLivingAttributes */
    public static AttributeSupplier.Builder m_21183_() {
        // Only max health and movement speed are given here, while Minecraft's living attributes
        // also include knockback resistance, armor and armor toughness.
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22279_);
    }

    @Override protected void m_8097_() { f_19804_.m_135372_(DATA_HEALTH_ID, 1.0F); }

    /** tick: effects run down, the item in use counts down and is finished. */
    @Override public void m_8119_() {
        super.m_8119_();
        f_20884_ = f_20883_;
        for (MobEffectInstance effect : List.copyOf(activeEffects.values())) {
            if (!effect.tick()) m_21195_(effect.m_19544_());
        }
        if (m_6117_()) {
            if (m_21120_(usedHand) != useItem) m_21253_();
            else if (--useItemRemaining <= 0) completeUsingItem();
        }
    }

    /** getAttribute (null if its type lacks it) */
    @Nullable public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }

    /** getAttributeValue */
    public double m_21133_(Attribute attribute) {
        AttributeInstance instance = attributes.get(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return instance.m_22135_();
    }

    /** getHealth */
    public float m_21223_() { return f_19804_.m_135370_(DATA_HEALTH_ID); }

    /** setHealth (kept within 0..max health) */
    public void m_21153_(float health) { f_19804_.m_135381_(DATA_HEALTH_ID, Math.max(0F, Math.min(health, m_21233_()))); }

    /** getMaxHealth */
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }

    /** setAbsorptionAmount */
    public void m_7911_(float amount) { this.absorption = Math.max(0F, amount); }

    @Override public boolean m_6084_() { return super.m_6084_() && m_21223_() > 0F; }

    /** addEffect: a stronger or longer one replaces the one it has. */
    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance old = activeEffects.get(effect.m_19544_());
        if (old != null && (old.m_19564_() > effect.m_19564_()
                || old.m_19564_() == effect.m_19564_() && old.m_19557_() >= effect.m_19557_())) return false;
        if (old != null) m_21195_(old.m_19544_());
        activeEffects.put(effect.m_19544_(), effect);
        if (effect.m_19544_() == MobEffects.f_19617_) m_7911_(Math.max(absorption, 4F * (effect.m_19564_() + 1)));
        return true;
    }

    /** removeEffect */
    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed != null && effect == MobEffects.f_19617_) m_7911_(absorption - 4F * (removed.m_19564_() + 1));
        return removed != null;
    }

    /** getEffect */
    @Nullable public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }

    /** getActiveEffects */
    public Collection<MobEffectInstance> m_21220_() { return List.copyOf(activeEffects.values()); }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) { return handItems[hand.ordinal()]; }

    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) { handItems[hand.ordinal()] = stack; }

    /** getMainHandItem */
    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }

    /** getOffhandItem */
    public ItemStack m_21206_() { return m_21120_(InteractionHand.OFF_HAND); }

    /** startUsingItem: the stack in that hand is used for its use duration. */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        useItem = stack;
        useItemRemaining = stack.m_41779_();
        usedHand = hand;
    }

    /** isUsingItem */
    public boolean m_6117_() { return !useItem.m_41619_(); }

    /** getUsedItemHand */
    public InteractionHand m_7655_() { return usedHand; }

    /** stopUsingItem */
    public void m_21253_() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    private void completeUsingItem() {
        ItemStack used = useItem;
        ItemStack result = used.m_41671_(m_9236_(), this);
        m_21253_();
        if (result != used) m_21008_(usedHand, result);
    }

    /** swing (no arm animation here) */
    public void m_6674_(InteractionHand hand) { }

    /** isFallFlying (no elytra here) */
    public boolean m_21255_() { return false; }

    /** jumpFromGround: leaves the ground upward; Forge's LivingJumpEvent follows. */
    public void m_6135_() {
        // The upward speed is fixed at 0.42 here, while Minecraft scales it by the block's jump
        // factor and adds more for Jump Boost.
        m_20334_(m_20184_().f_82479_, 0.42, m_20184_().f_82481_);
        m_6853_(false);
        f_19812_ = true;
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }

    /** getLastHurtByMob */
    @Nullable public LivingEntity m_21188_() { return lastHurtByMob; }

    /** getLastHurtByMobTimestamp */
    public int m_21213_() { return lastHurtByMobTimestamp; }

    /**
     * hurt: Forge's LivingHurtEvent may change or cancel the amount; resistance takes 20% per
     * level, absorption goes first, and what is left comes off health.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        // Unlike Minecraft, this stub gives no invulnerability ticks after a hit and takes nothing
        // off for armor or enchantments, so two hits in one tick both count in full.
        if (m_9236_().f_46443_ || !m_6084_()) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        amount = event.getAmount();
        MobEffectInstance resistance = m_21124_(MobEffects.f_19606_);
        if (resistance != null) amount = amount * Math.max(0, 25 - (resistance.m_19564_() + 1) * 5) / 25F;
        float absorbed = Math.min(absorption, amount);
        m_7911_(absorption - absorbed);
        amount -= absorbed;
        if (source.m_7639_() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = f_19797_;
        }
        m_21153_(m_21223_() - amount);
        if (m_21223_() <= 0F) m_6667_(source);
        else playSound(m_7975_(source));
        return true;
    }

    /** die: the death sound plays and it leaves its level. */
    public void m_6667_(DamageSource source) {
        // The entity is removed at once here, while in Minecraft it lies dead for 20 ticks first,
        // and Forge's LivingDeathEvent and loot drops come with its death.
        playSound(m_5592_());
        m_146870_();
    }

    protected void playSound(@Nullable SoundEvent sound) {
        // Volume and pitch are fixed at 1 here, while Minecraft uses the mob's sound volume and a
        // randomly varied voice pitch.
        if (sound != null) m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), 1.0F, 1.0F);
    }

    /** getHurtSound */
    @Nullable protected SoundEvent m_7975_(DamageSource source) { return null; }

    /** getDeathSound */
    @Nullable protected SoundEvent m_5592_() { return null; }
}
