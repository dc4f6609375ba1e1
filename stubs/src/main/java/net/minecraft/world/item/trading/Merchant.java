// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.item.trading;

import java.util.OptionalInt;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;

public interface Merchant {
    /** setTradingPlayer */
    void m_7189_(@Nullable Player player);

    /** getTradingPlayer */
    @Nullable Player m_7962_();

    /** getOffers */
    MerchantOffers m_6616_();

    /** overrideOffers */
    void m_6255_(MerchantOffers offers);

    /** notifyTrade */
    void m_6996_(MerchantOffer offer);

    /** notifyTradeUpdated */
    void m_7713_(ItemStack stack);

    /** getVillagerXp */
    int m_7809_();

    /** overrideXp */
    void m_6621_(int xp);

    /** showProgressBar */
    boolean m_7826_();

    /** getNotifyTradeSound */
    SoundEvent m_7596_();

    /** isClientSide */
    boolean m_183595_();

    /** canRestock */
    default boolean m_7862_() { return false; }

    /** openTradingScreen: opens a MerchantMenu and sends the offers to the player. */
    default void m_45301_(Player player, Component title, int level) {
        OptionalInt id = player.m_5893_(new SimpleMenuProvider((c, inv, p) -> new MerchantMenu(c, inv, this), title));
        if (id.isPresent() && !m_6616_().isEmpty()) {
            player.m_7662_(id.getAsInt(), m_6616_(), level, m_7809_(), m_7826_(), m_7862_());
        }
    }
}
