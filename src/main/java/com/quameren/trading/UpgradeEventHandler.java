/*
 * Keeps a server player's upgrades when the game copies the player, such as on respawn, and scales
 * the damage that player takes by a resistance fraction from PlayerUpgradeManager.
 */
package com.quameren.trading;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** 永続アップグレードのイベント処理：死亡後の引き継ぎと被ダメージ軽減。 */
public class UpgradeEventHandler {

    // リスポーン時にアップグレードを引き継ぎ、属性を再適用
    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {
        if (event.getOriginal() instanceof ServerPlayer original
                && event.getEntity() instanceof ServerPlayer clone) {
            PlayerUpgradeManager.copyUpgradeData(original, clone);
            // Runs after the copy, so the clone's attributes are rebuilt from the data just moved
            // over.
            PlayerUpgradeManager.applyUpgrades(clone);
        }
    }

    // 耐性アップグレードによる被ダメージ軽減
    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // A reduction of 0.25 turns 8 damage into 8 * 0.75 = 6.
            event.setAmount(event.getAmount() * (1 - PlayerUpgradeManager.getResistanceReduction(player)));
        }
    }
}
