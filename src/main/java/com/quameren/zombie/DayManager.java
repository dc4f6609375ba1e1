/*
 * Turns elapsed level time into a day number that starts at 1, then looks up per-day zombie
 * settings from a fixed table of tiers. getTier and getTierIndex walk TIERS from the start and
 * stop at the first tier whose dayStart is still ahead, so both rely on the table staying sorted
 * by dayStart. The follow range is not tiered and grows in a straight line with the day.
 */
package com.quameren.zombie;

import net.minecraft.world.level.Level;

public class DayManager {

    // ===== 追尾範囲（距離）: 段階なし、日数で徐々に延び続ける =====
    private static final double FOLLOW_RANGE_BASE = 20.0;     // 1日目
    private static final double FOLLOW_RANGE_PER_DAY = 5.0;   // 1日ごとに+5

    // ===== ゾンビのステータス段階 =====
    // [開始日, 体力, 攻撃力, 移動速度倍率, spawnIntervalTicks, maxZombiesNearby]
    // spawnIntervalTicks: スポーンサイクルの頻度（低いほど多くスポーン: 140t≒7秒、50t≒2.5秒）
    // maxZombiesNearby: プレイヤー周囲の同時ゾンビ上限（増え続ける）
    public record ZombieTier(int dayStart, double health, double attack, double speedMult, int spawnInterval, int maxNearby) {}

    /**
     * Entries must stay in ascending dayStart order, with the first one at day 1, because both
     * lookups stop at the first later tier.
     */
    private static final ZombieTier[] TIERS = {
        new ZombieTier(1,   14,  4,  0.333, 500, 6),    // ふつうに歩く、弱い
        new ZombieTier(3,   20,  5,  0.333, 350, 10),   // 体力少し増、数増加
        new ZombieTier(6,   24,  7,  0.667, 280, 14),   // 攻撃力アップ、数増加
        new ZombieTier(10,  30,  8,  0.667, 220, 18),   // 体力増、数増加
        new ZombieTier(15,  40,  10, 1.0,   180, 22),   // 体力大幅アップ、数増加
        new ZombieTier(20,  50,  16, 1.2,   140, 26),   // 速度・攻撃力アップ、数増加
        new ZombieTier(25,  70,  20, 1.3,   110, 30),   // 体力大幅アップ、数増加
        new ZombieTier(30,  80,  24, 1.5,    80, 35),   // 速度が上がりだす、数増加
        new ZombieTier(35,  80,  30, 1.6,    60, 40),   // 走り出す、数増加
        new ZombieTier(40,  84,  36, 1.7,    45, 45),   // 速くなりこわい、数急増
        new ZombieTier(45,  86,  36, 1.8,    30, 50),   // 速度も体力増強、数急増
        new ZombieTier(50,  90,  40, 2.0,    20, 60),   // 化け物、プレイヤー周囲にかなり溜まる
    };

    /** 現在の日数（1始まり） */
    public static long getCurrentDay(Level level) {
        // Integer division by 24000, then plus 1: values 0 to 23999 give day 1, and 24000 gives
        // day 2.
        return level.m_46468_() / 24000L + 1L;
    }

    /** 現在の日数に対応するゾンビTierを取得 */
    public static ZombieTier getTier(long day) {
        // Days before TIERS[0].dayStart, such as 0, fall back to the first tier. Example: day 12
        // passes the tiers starting at 1, 3, 6 and 10, stops at 15 and returns the day-10 tier.
        ZombieTier result = TIERS[0];
        for (ZombieTier tier : TIERS) {
            if (day >= tier.dayStart()) {
                result = tier;
            } else {
                break;
            }
        }
        return result;
    }

    /** 現在のstage index */
    public static int getTierIndex(long day) {
        // Same walk as getTier, but it returns the position instead of the tier: day 12 gives 3,
        // and any day from 50 on gives 11.
        int index = 0;
        for (int i = 0; i < TIERS.length; i++) {
            if (day >= TIERS[i].dayStart()) {
                index = i;
            } else {
                break;
            }
        }
        return index;
    }

    /** 追尾範囲（ブロック距離）を日数から計算 */
    public static double getFollowRange(long day) {
        // Day 1 gives 20.0 and day 5 gives 40.0; there is no upper cap, and day 0 would give 15.0.
        return FOLLOW_RANGE_BASE + (day - 1) * FOLLOW_RANGE_PER_DAY;
    }

    /** 全Tier数 */
    public static int getTierCount() {
        return TIERS.length;
    }
}
