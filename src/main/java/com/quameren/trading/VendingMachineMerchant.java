/*
 * Builds the vending machine's trade list and opens its trade screen. buildOffers reads the
 * owner's upgrade levels from PlayerUpgradeManager and lists one single-use potion offer for each
 * upgrade type still below its max, next to unlimited item trades. m_6616_ caches that list for
 * the life of this object. m_45301_ opens a VendingMachineMenu bound to the machine's position and
 * level, then sends the cached offers to the player. Upgrade potions carry their type and target
 * stage in NBT under UPGRADE_TAG.
 */
package com.quameren.trading;

import com.quameren.block.ModBlocks;
import com.quameren.item.ModItems;

import java.util.OptionalInt;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public class VendingMachineMerchant implements Merchant {

    // ---- アップグレード種別 ----
    public static final String TYPE_MUSCLE      = "muscle";     // 筋力（最大HP）
    /**
     * These strings are also the keys of the level ints kept by PlayerUpgradeManager, so renaming
     * one leaves levels already stored for players unreadable under the new name.
     */
    public static final String TYPE_RESISTANCE  = "resistance"; // 耐性（被ダメ軽減）
    public static final String TYPE_SPEED       = "speed";      // 速度
    public static final String TYPE_ATTACK      = "attack";     // 攻撃力

    /**
     * Compared with the owner's stored level: an upgrade offer appears only while the level is
     * below its max, so muscle tops out at 5 × 4 = 20 extra HP.
     */
    public static final int MUSCLE_MAX     = 5;   // ハート +2/+4/+6/+8/+10
    public static final int RESISTANCE_MAX = 4;   // 被ダメ軽減 20/40/60/80%
    public static final int SPEED_MAX      = 4;   // 倍速 1.2/1.4/1.6/1.8倍
    public static final int ATTACK_MAX     = 5;   // ×1.2/1.4/1.6/1.8/2.0倍

    /**
     * Key of the compound on each upgrade potion that holds TAG_TYPE and TAG_STAGE.
     */
    public static final String UPGRADE_TAG = "eigou_upgrade"; // 購入品にセットするNBTタグ
    public static final String TAG_TYPE    = "type";
    public static final String TAG_STAGE   = "stage";

    /**
     * Set through m_7189_ and returned by m_7962_; the offers never depend on it.
     */
    private Player tradingPlayer;
    /**
     * Null until the first m_6616_ call and kept after that; m_6255_ ignores incoming lists, so
     * this is assigned only once.
     */
    private MerchantOffers offers;
    /**
     * Offers are built from this player's levels even if a different player is the one trading.
     */
    private final ServerPlayer owner; // アップグレード段階を参照するプレイヤー

    private final BlockPos pos;
    private final Level level;

    public VendingMachineMerchant(ServerPlayer player, BlockPos pos, Level level) {
        this.owner = player;
        this.pos = pos;
        this.level = level;
    }

    private MerchantOffers buildOffers() {
        // Offers appear in the order they are added; the rotten flesh block trade is added first
        // and unconditionally, so the list is never empty.
        MerchantOffers list = new MerchantOffers();

        // 腐肉64個→腐肉ブロック
        list.add(new MerchantOffer(
                new ItemStack(Items.f_42583_, 64), ItemStack.f_41583_,
                new ItemStack(ModBlocks.ROTTEN_FLESH_BLOCK.get().m_5456_(), 1),
                0, Integer.MAX_VALUE, 0, 0f));

        // ---- アップグレードオプション（未上限のものだけ表示）----
        int muscleLevel = PlayerUpgradeManager.getUpgradeLevel(owner, TYPE_MUSCLE);
        // The offered stage is current level + 1: at level 2 the offer is stage 3 and the label
        // reads "+6" hearts, matching 3 × 4 = 12 HP in PlayerUpgradeManager.
        if (muscleLevel < MUSCLE_MAX) {
            list.add(createUpgradeOffer(TYPE_MUSCLE, muscleLevel + 1,
                    "§c筋力のポーション", "❤ +" + (muscleLevel + 1) * 2 + " ハート", 0xFF4444));
        }

        int resistLevel = PlayerUpgradeManager.getUpgradeLevel(owner, TYPE_RESISTANCE);
        if (resistLevel < RESISTANCE_MAX) {
            // The percentage shown is stage × 20, e.g. level 1 → stage 2 → 40%, which is the 0.4
            // that getResistanceReduction returns once level 2 is stored.
            int pct = (resistLevel + 1) * 20;
            list.add(createUpgradeOffer(TYPE_RESISTANCE, resistLevel + 1,
                    "§9耐性のポーション", "⚔ " + pct + "% ダメージ軽減", 0x4444FF));
        }

        int speedLevel = PlayerUpgradeManager.getUpgradeLevel(owner, TYPE_SPEED);
        if (speedLevel < SPEED_MAX) {
            // Level 2 gives stage 3 and 1.0 + 0.6, formatted to one decimal as "1.6";
            // String.format uses the default locale, so the decimal separator can vary.
            double mult = 1.0 + (speedLevel + 1) * 0.2;
            list.add(createUpgradeOffer(TYPE_SPEED, speedLevel + 1,
                    "§b速度のポーション", "⚡ " + String.format("%.1f", mult) + "倍速",
                    0x44FFFF));
        }

        int attackLevel = PlayerUpgradeManager.getUpgradeLevel(owner, TYPE_ATTACK);
        if (attackLevel < ATTACK_MAX) {
            double mult = 1.0 + (attackLevel + 1) * 0.2;
            list.add(createUpgradeOffer(TYPE_ATTACK, attackLevel + 1,
                    "§4攻撃のポーション", "☠ " + String.format("%.1f", mult) + "倍攻撃力",
                    0xCC2222));
        }

        // ---- 通常アイテム ----
        // エンチャント付きの剣
        ItemStack swordCostA = new ItemStack(Items.f_42583_, 64);
        // Two cost stacks of 64 fill both input slots, so the sword costs 128 of that item.
        ItemStack swordCostB = new ItemStack(Items.f_42583_, 64);
        ItemStack sword = new ItemStack(Items.f_42393_);
        sword.m_41663_(Enchantments.f_44977_, 5);
        sword.m_41663_(Enchantments.f_44986_, 3);
        // Like the item trades below it, maxUses is Integer.MAX_VALUE with zero xp and a zero
        // price multiplier, so the trade does not run out.
        list.add(new MerchantOffer(swordCostA, swordCostB, sword, 0, Integer.MAX_VALUE, 0, 0f));

        list.add(new MerchantOffer(new ItemStack(Items.f_42583_, 64), ItemStack.f_41583_,
                new ItemStack(Items.f_42418_, 1), 0, Integer.MAX_VALUE, 0, 0f));
        list.add(new MerchantOffer(new ItemStack(Items.f_42583_, 48), ItemStack.f_41583_,
                new ItemStack(Items.f_42415_, 1), 0, Integer.MAX_VALUE, 0, 0f));
        list.add(new MerchantOffer(new ItemStack(Items.f_42583_, 48), ItemStack.f_41583_,
                new ItemStack(Items.f_42584_, 1), 0, Integer.MAX_VALUE, 0, 0f));
        list.add(new MerchantOffer(new ItemStack(Items.f_42583_, 32), ItemStack.f_41583_,
                new ItemStack(ModItems.PARAGLIDER.get(), 1), 0, Integer.MAX_VALUE, 0, 0f));

        list.add(new MerchantOffer(new ItemStack(Items.f_42583_, 64), ItemStack.f_41583_,
                new ItemStack(Items.f_42534_, 32), 0, Integer.MAX_VALUE, 0, 0f));
        list.add(new MerchantOffer(new ItemStack(Items.f_42583_, 48), ItemStack.f_41583_,
                new ItemStack(Items.f_42437_, 1), 0, Integer.MAX_VALUE, 0, 0f));

        // スーパースター（腐肉ブロック消費・無敵アイテム）
        ItemStack starCost = new ItemStack(ModBlocks.ROTTEN_FLESH_BLOCK.get().m_5456_(), 10);
        ItemStack star = new ItemStack(ModItems.SUPER_STAR.get(), 1);
        // 表示名と説明文(Lore)を設定
        star.m_41714_(Component.m_237113_("§6§l⭐ スーパースター"));
        // Lore entries are JSON strings of text components placed under display.Lore in the
        // stack's tag, next to the name set above.
        ListTag starLore = new ListTag();
        starLore.add(StringTag.m_129297_(
                Component.Serializer.m_130703_(
                        Component.m_237113_("§7右クリックで使用"))));
        starLore.add(StringTag.m_129297_(
                Component.Serializer.m_130703_(
                        Component.m_237113_("§e10秒間無敵状態！"))));
        CompoundTag starTag = star.m_41784_();
        CompoundTag starDisplay = starTag.m_128469_("display");
        starDisplay.m_128365_("Lore", starLore);
        starTag.m_128365_("display", starDisplay);
        list.add(new MerchantOffer(starCost, ItemStack.f_41583_, star, 0, Integer.MAX_VALUE, 0, 0f));

        return list;
    }

    /**
     * Each upgrade offer costs 5 rotten flesh blocks and has maxUses 1, so within one cached list
     * a stage can be bought once; the next stage appears only when a new merchant rebuilds the
     * list from the updated level.
     */
    private MerchantOffer createUpgradeOffer(String type, int stage,
                                              String coloredName, String loreText, int potionColor) {
        // 入力: 腐肉ブロック5個
        ItemStack cost = new ItemStack(ModBlocks.ROTTEN_FLESH_BLOCK.get().m_5456_(), 5);

        // 出力: アップグレードポーション（種別と段階をNBTに保存）
        ItemStack result = new ItemStack(ModItems.UPGRADE_POTION.get(), 1);
        // Tag layout on the result: a PotionColor int, the UPGRADE_TAG compound with type and
        // stage, and display.Lore; stage is the level the buyer is meant to reach.
        CompoundTag tag = result.m_41784_();
        // ポーションの色
        tag.m_128405_("PotionColor", potionColor);
        CompoundTag upgradeTag = new CompoundTag();
        upgradeTag.m_128359_(TAG_TYPE, type);
        upgradeTag.m_128405_(TAG_STAGE, stage);
        tag.m_128365_(UPGRADE_TAG, upgradeTag);

        // 表示名
        result.m_41714_(Component.m_237113_(coloredName + " Lv." + stage));

        // Lore
        ListTag lore = new ListTag();
        lore.add(StringTag.m_129297_(
                Component.Serializer.m_130703_(
                        Component.m_237113_("§7" + loreText))));
        lore.add(StringTag.m_129297_(
                Component.Serializer.m_130703_(
                        Component.m_237113_("§a永続効果 / 死亡時も有効"))));
        // Reuses a display compound if one is already present, so entries set earlier are kept and
        // only Lore is replaced.
        CompoundTag display = tag.m_128441_("display")
                ? tag.m_128469_("display") : new CompoundTag();
        display.m_128365_("Lore", lore);
        tag.m_128365_("display", display);

        // 1回のみ購入可能
        return new MerchantOffer(cost, ItemStack.f_41583_, result, 0, 1, 0, 0f);
    }

    @Override public void m_7189_(@Nullable Player player) { this.tradingPlayer = player; }
    @Nullable @Override public Player m_7962_() { return tradingPlayer; }
    /**
     * Built on the first call and reused after that, so levels bought while this merchant exists
     * do not change the list.
     */
    @Override public MerchantOffers m_6616_() {
        if (offers == null) offers = buildOffers();
        return offers;
    }
    @Override public void m_6255_(MerchantOffers offers) {}
    /**
     * Only the offer's own m_45374_ runs on a trade; the other callbacks here are empty or return
     * constants.
     */
    @Override public void m_6996_(MerchantOffer offer) { offer.m_45374_(); }
    @Override public void m_7713_(ItemStack stack) {}
    @Override public int m_7809_() { return 0; }
    @Override public void m_6621_(int xp) {}
    @Override public boolean m_7826_() { return false; }
    @Override public SoundEvent m_7596_() { return SoundEvents.f_12509_; }
    @Override public boolean m_183595_() { return false; }

    @Override
    public void m_45301_(Player player, Component title, int merchantLevel) {
        // The provider builds a VendingMachineMenu wired to this merchant, pos and level; the
        // returned id is absent when no menu was opened.
        OptionalInt containerId = player.m_5893_(new SimpleMenuProvider(
                (c, i, p) -> new VendingMachineMenu(c, i, this, pos, level),
                title
        ));
        if (containerId.isPresent()) {
            MerchantOffers merchantOffers = this.m_6616_();
            // Offers are sent only for an opened menu; since buildOffers always adds trades, this
            // check does not skip in practice.
            if (!merchantOffers.isEmpty()) {
                player.m_7662_(containerId.getAsInt(), merchantOffers,
                        merchantLevel, this.m_7809_(), this.m_7826_(), this.m_7862_());
            }
        }
    }
}
