// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/** Its hands are its inventory's selected hotbar slot and its offhand slot. */
public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final FoodData foodData = new FoodData();
    private final String name;
    @Nullable private Pose forcedPose;
    private boolean creative;
    private boolean spectator;
    /** containerMenu: the menu it has open, if any */
    @Nullable public AbstractContainerMenu f_36096_;

    protected Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
    }

    /** createAttributes */
    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1);
    }

    /** tick, between Forge's PlayerTickEvent START and END */
    @Override public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    /** getInventory */
    public Inventory m_150109_() { return inventory; }

    /** getFoodData */
    public FoodData m_36324_() { return foodData; }

    /** getName */
    public Component m_7755_() { return Component.m_237113_(name); }

    /** isCreative */
    public boolean m_7500_() { return creative; }

    @Override public boolean m_5833_() { return spectator; }

    /** Forge: a pose that overrides the one it would take. */
    @Nullable public Pose getForcedPose() { return forcedPose; }

    public void setForcedPose(@Nullable Pose pose) { this.forcedPose = pose; }

    @Override public float m_20192_() { return 1.62F; }

    @Override public SoundSource m_5720_() { return SoundSource.PLAYERS; }

    @Override public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.m_36056_() : inventory.f_35976_.get(0);
    }

    @Override public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.f_35974_.set(inventory.f_35977_, stack);
        else inventory.f_35976_.set(0, stack);
    }

    /** openMenu (only a server player opens one) */
    public OptionalInt m_5893_(@Nullable MenuProvider provider) { return OptionalInt.empty(); }

    /** sendMerchantOffers (only to a server player's client) */
    public void m_7662_(int containerId, MerchantOffers offers, int level, int xp, boolean showProgress, boolean canRestock) {}
}
