/*
 * Stores each player's upgrade levels as ints in a compound under DATA_KEY, nested in the
 * "PlayerPersisted" tag of the player's persistent data, and turns those levels into attribute
 * modifiers. applyUpgrades reads each level through getUpgradeLevel and rebuilds three attribute
 * modifiers, so it can be called again after any level change. Resistance is not an attribute and
 * is read when needed through getResistanceReduction. copyUpgradeData carries the stored compound
 * from one player object to another on respawn, and applyUpgrades must then run on the new player
 * for the modifiers to exist there.
 */
package com.quameren.trading;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class PlayerUpgradeManager {

    /**
     * Key of the nested compound; the upgrade type strings from VendingMachineMerchant are the
     * keys inside it.
     */
    private static final String DATA_KEY = "eigou_toshi_upgrades";

    // 属性モディファイアのUUID（固定値）
    private static final UUID HEALTH_UUID = UUID.fromString("a5c5e4a0-1234-4567-89ab-cdef01234567");
    private static final UUID SPEED_UUID   = UUID.fromString("b6d6f5b1-2345-5678-89ab-cdef01234568");
    private static final UUID ATTACK_UUID  = UUID.fromString("c7e706c2-3456-6789-89ab-cdef01234569");

    // ---- NBT 読み書き ----

    public static CompoundTag getUpgradeData(ServerPlayer player) {
        // On first access it creates the empty compound and stores PlayerPersisted back, so later
        // reads find the key and the compound returned is the one held in the player data.
        CompoundTag persistent = player.getPersistentData();
        CompoundTag persisted = persistent.m_128469_("PlayerPersisted");
        if (!persisted.m_128441_(DATA_KEY)) {
            persisted.m_128365_(DATA_KEY, new CompoundTag());
            persistent.m_128365_("PlayerPersisted", persisted);
        }
        return persisted.m_128469_(DATA_KEY);
    }

    public static int getUpgradeLevel(ServerPlayer player, String type) {
        return getUpgradeData(player).m_128451_(type);
    }

    /**
     * Unlike getUpgradeData, this builds a new compound when DATA_KEY is absent and writes both
     * levels back up the chain, so the level is stored even if nothing was read before.
     */
    public static void setUpgradeLevel(ServerPlayer player, String type, int level) {
        CompoundTag persistent = player.getPersistentData();
        CompoundTag persisted = persistent.m_128469_("PlayerPersisted");
        CompoundTag data = persisted.m_128441_(DATA_KEY)
                ? persisted.m_128469_(DATA_KEY) : new CompoundTag();
        data.m_128405_(type, level);
        persisted.m_128365_(DATA_KEY, data);
        persistent.m_128365_("PlayerPersisted", persisted);
    }

    // ---- 全アップグレードを現在レベルに再適用 ----

    public static void applyUpgrades(ServerPlayer player) {
        // Each apply step makes the call with its fixed UUID before adding a new modifier, so
        // repeated calls leave one modifier per attribute rather than stacking them.
        applyHealthUpgrade(player);
        applySpeedUpgrade(player);
        applyAttackUpgrade(player);
        // 耐性はダメージ発生時に動的参照のため登録不要
    }

    private static void applyHealthUpgrade(ServerPlayer player) {
        int level = getUpgradeLevel(player, VendingMachineMerchant.TYPE_MUSCLE);
        AttributeInstance attr = player.m_21051_(Attributes.f_22276_);
        if (attr == null) return;
        // Read before the old modifier goes, so the heal below covers only the net increase:
        // moving from level 1 to 2 on a base of 20 gives oldMax 24 and a new maximum of 28, adding
        // 4 HP, while re-applying the same level gives a difference of 0 and no heal.
        float oldMax = player.m_21233_();
        attr.m_22120_(HEALTH_UUID);
        if (level > 0) {
            double bonus = level * 4.0; // 1段階 = ハート2つ = 4HP
            attr.m_22125_(new AttributeModifier(
                    HEALTH_UUID, "Eigou Toshi Muscle", bonus,
                    AttributeModifier.Operation.ADDITION));
            // 最大HPが増えた分だけHPを回復（最大HPまで）
            player.m_21153_(Math.min(player.m_21223_() + Math.max(0f, player.m_21233_() - oldMax), player.m_21233_()));
        }
    }

    private static void applySpeedUpgrade(ServerPlayer player) {
        int level = getUpgradeLevel(player, VendingMachineMerchant.TYPE_SPEED);
        AttributeInstance attr = player.m_21051_(Attributes.f_22279_);
        if (attr == null) return;
        attr.m_22120_(SPEED_UUID);
        if (level > 0) {
            // MULTIPLY_BASE scales from the base value, so level 2 gives 0.4, which is 40% of the
            // base added on top.
            double multiplier = level * 0.2; // 1段階 = +20%
            attr.m_22125_(new AttributeModifier(
                    SPEED_UUID, "Eigou Toshi Speed", multiplier,
                    AttributeModifier.Operation.MULTIPLY_BASE));
        }
    }

    private static void applyAttackUpgrade(ServerPlayer player) {
        int level = getUpgradeLevel(player, VendingMachineMerchant.TYPE_ATTACK);
        AttributeInstance attr = player.m_21051_(Attributes.f_22281_);
        if (attr == null) return;
        attr.m_22120_(ATTACK_UUID);
        if (level > 0) {
            // At ATTACK_MAX 5 the amount is 1.0, which doubles the base and matches the ×2.0 label
            // in the shop.
            double multiplier = level * 0.2; // 1段階 = +20%
            attr.m_22125_(new AttributeModifier(
                    ATTACK_UUID, "Eigou Toshi Attack", multiplier,
                    AttributeModifier.Operation.MULTIPLY_BASE));
        }
    }

    // 被ダメージ軽減率 (0.0〜0.8)
    public static float getResistanceReduction(ServerPlayer player) {
        // No clamp is applied here; the result grows by 0.2 per stored level, so level 3 gives
        // 0.6, and the shop's RESISTANCE_MAX of 4 stops at 0.8.
        int level = getUpgradeLevel(player, VendingMachineMerchant.TYPE_RESISTANCE);
        return level * 0.2f; // 1段階 = 20%軽減
    }

    // ---- リスポーン時に元のプレイヤーからクローンへデータをコピー ----
    public static void copyUpgradeData(ServerPlayer original, ServerPlayer clone) {
        // Nothing is written to the clone when the original never stored upgrades; otherwise the
        // clone's DATA_KEY gets the result of m_6426_ on the original's compound, and
        // PlayerPersisted is stored back as in setUpgradeLevel.
        CompoundTag origPersistent = original.getPersistentData();
        CompoundTag origPersisted = origPersistent.m_128469_("PlayerPersisted");
        if (origPersisted.m_128441_(DATA_KEY)) {
            CompoundTag clonePersistent = clone.getPersistentData();
            CompoundTag clonePersisted = clonePersistent.m_128469_("PlayerPersisted");
            clonePersisted.m_128365_(DATA_KEY, origPersisted.m_128469_(DATA_KEY).m_6426_());
            clonePersistent.m_128365_("PlayerPersisted", clonePersisted);
        }
    }
}
