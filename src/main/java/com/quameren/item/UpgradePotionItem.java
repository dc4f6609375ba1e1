/*
 * Handles a drinkable item whose stack tag names an upgrade type and stage, raising the player's
 * stored level for that type through PlayerUpgradeManager when the stage beats the current one.
 * m_5922_ does the work: for a ServerPlayer while level.f_46443_ is false, it reads the
 * "eigou_upgrade" compound, compares stages, stores the new level, calls applyUpgrades and sends a
 * success or refusal message. A stack without that compound still plays the closing sound and is
 * shrunk, so it is used up with no upgrade. The other overrides return 32, the DRINK animation and
 * the holder from ItemUtils.
 */
package com.quameren.item;

import com.quameren.trading.PlayerUpgradeManager;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * 強化ポーション（永久強化）
 * 飲むとプレイヤーの強化レベルが上がる。
 */
public class UpgradePotionItem extends Item {

    public UpgradePotionItem(Properties props) {
        super(props);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.f_46443_ && entity instanceof ServerPlayer serverPlayer) {
            // NBTから強化タイプを読み取り
            CompoundTag tag = stack.m_41783_();
            // A missing tag or key skips only the upgrade step, not the sound or the shrink below.
            if (tag != null && tag.m_128441_("eigou_upgrade")) {
                CompoundTag upgrade = tag.m_128469_("eigou_upgrade");
                String type = upgrade.m_128461_("type");
                int stage = upgrade.m_128451_("stage");

                // 現在のレベルを取得して上昇
                int current = PlayerUpgradeManager.getUpgradeLevel(serverPlayer, type);
                // The check is strict: stage 2 against a current level of 2 falls to the refusal
                // message, leaves the level as it is, and the potion is still consumed.
                if (stage > current) {
                    PlayerUpgradeManager.setUpgradeLevel(serverPlayer, type, stage);
                    // This follows setUpgradeLevel, so applyUpgrades runs with the new stage
                    // already stored.
                    PlayerUpgradeManager.applyUpgrades(serverPlayer);

                    // 効果音
                    serverPlayer.m_6330_(SoundEvents.f_12275_, SoundSource.PLAYERS, 1.0F, 1.0F);

                    // The four known types get display names; any other type string is shown as it
                    // is.
                    String typeName = switch (type) {
                        case "muscle" -> "筋力";
                        case "resistance" -> "耐性";
                        case "speed" -> "速度";
                        case "attack" -> "攻撃力";
                        default -> type;
                    };
                    serverPlayer.m_213846_(
                            Component.m_237113_("§a§l✔ " + typeName + " Lv." + stage + " を獲得しました！"));
                } else {
                    serverPlayer.m_213846_(
                            Component.m_237113_("§cすでにこのレベル以上の効果が適用されています。"));
                }
            }
            // This sound plays for every ServerPlayer drink, upgraded or not, besides the m_6330_
            // sound sent on success.
            level.m_6263_(null, serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_(),
                    SoundEvents.f_11911_, SoundSource.PLAYERS, 1.0F, 1.0F);
        }

        // The shrink is outside the ServerPlayer test, so any entity finishing the drink loses one
        // item.
        if (!level.f_46443_) {
            stack.m_41774_(1);
        }
        return stack;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 32;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return ItemUtils.m_150959_(level, player, hand);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }
}
