/*
 * Defines a consumable item that, when level.f_46443_ is false, gives the user three 200-tick
 * effects, plays a sound, messages a ServerPlayer and removes one item from the held stack.
 * m_5812_ returns true for every stack.
 */
package com.quameren.item;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * スーパースター（無敵アイテム）
 * 10秒間の無敵状態を付与する。
 */
public class SuperStarItem extends Item {

    public SuperStarItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Effects, sound, message and shrink all sit in this one branch, so they happen together
        // or not at all.
        if (!level.f_46443_) {
            // 10秒間の無敵状態を付与
            // 耐性V (無敵相当)、発光、衝撃吸収V
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 200, 4, false, true, true));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 200, 0, false, true, true));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 200, 4, false, true, true));

            // 効果音
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0F, 1.0F);

            // Only a ServerPlayer gets the message; the effects apply to any Player.
            if (player instanceof ServerPlayer sp) {
                sp.m_213846_(Component.m_237113_("§6§l⭐ 10秒間無敵状態！"));
            }

            // Shrinking by one means a stack of one empties after a single use.
            stack.m_41774_(1);
        }

        // Both branches return the same stack object; only the flag taken from level.f_46443_
        // differs.
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true; // キラキラエフェクト
    }
}
