/*
 * Holds each player's movement state in one shared map keyed by UUID, and eases its animation
 * values every tick. get creates an entry the first time it is asked for, and remove drops it. On
 * each tick, tickAnimation first copies every current value into its prev field. It then moves
 * each value toward a target taken from action and the lean flags. tickCooldowns and tickStamina
 * count down timers and refill stamina, while consumeStamina decides whether an action can spend
 * stamina. The fields are public, and the network handlers read and write them directly.
 */
package com.quameren.movement;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * プレイヤーごとの移動状態を管理するクラス。
 * サーバー上で動作し、クライアントへsync用パケットで共有する。
 */
public class PlayerMovementState {

    /**
     * Entries are created lazily by get and stay until remove is called for that UUID.
     */
    private static final Map<UUID, PlayerMovementState> STATES = new ConcurrentHashMap<>();

    // ──────────────────────────────────────────────────────
    // アクション種別
    // ──────────────────────────────────────────────────────

    public enum ActiveAction {
        /**
         * Only one action is active at a time. Its ordinal is sent in SyncPacket and turned back
         * with values()[ordinal], so reordering or inserting constants changes what received
         * numbers mean.
         */
        NONE,
        SLIDING,
        WALL_GRAB,
        CRAWLING,
        VAULTING,
        DODGE_ROLLING,
        MANTLING,
        WALL_JUMPING,
        WALL_CLIMBING,
        GLIDING,
    }

    /** ダッシュ回避の方向 */
    public enum DodgeDirection {
        /**
         * Ordinals 0 to 3 are what ActionPacket data and SyncPacket carry for this enum, so the
         * order of these constants is part of the packet format.
         */
        FORWARD,
        BACKWARD,
        LEFT,
        RIGHT,
    }

    // ──────────────────────────────────────────────────────
    // 状態フラグ
    // ──────────────────────────────────────────────────────

    /** リーン（左）状態 */
    public boolean leaningLeft = false;
    /** リーン（右）状態 */
    public boolean leaningRight = false;

    /** 現在のアクション */
    public ActiveAction action = ActiveAction.NONE;

    /** 現在のダッシュ回避方向 */
    public DodgeDirection dodgeDir = DodgeDirection.FORWARD;

    /** 壁に掴まっている方向。-1=なし */
    public int wallDirection = -1;

    /** アクション開始からの経過ティック */
    public int actionTicks = 0;

    /** 次の壁掴みまでのクールタイム（ティック） */
    public int wallGrabCooldown = 0;

    /** 次の壁蹴りまでのクールタイム（ティック） */
    public int wallJumpCooldown = 0;

    /** 次のダッシュ回避までのクールタイム（ティック）*/
    public int dodgeCooldown = 0;

    /** スタミナ（最大20） */
    public static final float MAX_STAMINA = 20.0f;
    /**
     * Starts full, and consumeStamina only subtracts when enough is left, so that path never takes
     * stamina below zero.
     */
    public float stamina = MAX_STAMINA;

    /** スタミナ回復待機ティック（0より大きければ回復停止） */
    public int staminaRecoverDelay = 0;

    /** 壁掴み開始時の固定X座標 */
    public double grabX;
    /** 壁掴み開始時の固定Y座標 */
    public double grabY;
    /** 壁掴み開始時の固定Z座標 */
    public double grabZ;

    /** 壁蹴りでのキック速度ベクトル (X, Y, Z) */
    public double kickVelX;
    public double kickVelY;
    public double kickVelZ;

    // ──────────────────────────────────────────────────────
    // アニメーションプログレス（0.0〜1.0）
    // ──────────────────────────────────────────────────────

    /** リーン角度（度）。左=-22, 右=+22, なし=0 */
    public float leanAngle = 0.0f;
    /**
     * Each prev field holds the value from before the latest tickAnimation call, so a reader can
     * blend the previous and current values within a tick.
     */
    public float prevLeanAngle = 0.0f;

    /** スライディングアニメプログレス(0→1) */
    public float slideProgress = 0.0f;
    public float prevSlideProgress = 0.0f;

    /** 壁掴みアニメプログレス(0→1)：手を壁に張り付かせる */
    public float wallGrabProgress = 0.0f;
    public float prevWallGrabProgress = 0.0f;

    /** 匍匐アニメプログレス(0→1)：上半身を後ろに下げる */
    public float crawlProgress = 0.0f;
    public float prevCrawlProgress = 0.0f;

    /** 跳び越えアニメプログレス(0→1)：脚を広げる */
    public float vaultProgress = 0.0f;
    public float prevVaultProgress = 0.0f;

    /** ダッシュ回避ローリング角度(0→360)。ティックごとに加算 */
    public float dodgeRollAngle = 0.0f;
    public float prevDodgeRollAngle = 0.0f;

    /** ダッシュ回避プログレス(0→1)：アニメーション強度フェード */
    public float dodgeRollProgress = 0.0f;
    public float prevDodgeRollProgress = 0.0f;

    /** 壁乗り越えアニメプログレス(0→1)：腕を上げる */
    public float mantleProgress = 0.0f;
    public float prevMantleProgress = 0.0f;

    /** 壁蹴りアニメプログレス(0→1)：ダイビング姿勢 */
    public float wallJumpProgress = 0.0f;
    public float prevWallJumpProgress = 0.0f;

    /** 壁登りアニメプログレス(0→1)：クライミング姿勢 */
    public float wallClimbProgress = 0.0f;
    public float prevWallClimbProgress = 0.0f;

    /** 滑空アニメプログレス(0→1) */
    public float glidingProgress = 0.0f;
    public float prevGlidingProgress = 0.0f;

    // ──────────────────────────────────────────────────────
    // UUID → State マップ管理
    // ──────────────────────────────────────────────────────

    public static PlayerMovementState get(UUID uuid) {
        // computeIfAbsent builds a default state on first lookup, so this returns a usable
        // instance for any UUID rather than null.
        return STATES.computeIfAbsent(uuid, k -> new PlayerMovementState());
    }

    public static void remove(UUID uuid) {
        STATES.remove(uuid);
    }

    // ──────────────────────────────────────────────────────
    // アニメーション補間
    // ──────────────────────────────────────────────────────

    /**
     * 毎ティック呼び出してアニメーションプログレスを目標値に補間する。
     * 現在のアクション（action field）と leaningLeft/Right を参照する。
     */
    public void tickAnimation() {
        // All snapshots are taken before any easing below; if they came after it, each prev would
        // equal its current value.
        prevLeanAngle         = leanAngle;
        prevSlideProgress     = slideProgress;
        prevWallGrabProgress  = wallGrabProgress;
        prevCrawlProgress     = crawlProgress;
        prevVaultProgress     = vaultProgress;
        prevDodgeRollAngle    = dodgeRollAngle;
        prevDodgeRollProgress = dodgeRollProgress;
        prevMantleProgress    = mantleProgress;
        prevWallJumpProgress  = wallJumpProgress;
        prevWallClimbProgress = wallClimbProgress;
        prevGlidingProgress   = glidingProgress;

        // リーン角度：目標角へ lerp
        float targetLean = leaningLeft ? -22.0f : (leaningRight ? 22.0f : 0.0f);
        // Exponential ease that covers 25% of the remaining gap per tick. Leaning left from 0
        // toward -22 gives -5.5, then -9.625, then about -12.7.
        leanAngle += (targetLean - leanAngle) * 0.25f;
        // Snaps to the target once within 0.1 degree, because the ease alone would only approach
        // it and never land on it.
        if (Math.abs(leanAngle - targetLean) < 0.1f) leanAngle = targetLean;

        // スライドプログレス：SLIDING → 1.0, それ以外 → 0.0
        float targetSlide = (action == ActiveAction.SLIDING) ? 1.0f : 0.0f;
        // Each animation has its own rate. At 0.35, slide goes 0 → 0.35 → 0.5775 → about 0.725,
        // and the 0.01 snap ends the approach.
        slideProgress += (targetSlide - slideProgress) * 0.35f;
        if (Math.abs(slideProgress - targetSlide) < 0.01f) slideProgress = targetSlide;

        // 壁掴みアニメ：WALL_GRAB → 1.0, 他 → 0.0
        float targetGrab = (action == ActiveAction.WALL_GRAB) ? 1.0f : 0.0f;
        wallGrabProgress += (targetGrab - wallGrabProgress) * 0.25f;
        if (Math.abs(wallGrabProgress - targetGrab) < 0.01f) wallGrabProgress = targetGrab;

        // 匍匐アニメ：CRAWLING → 1.0, 他 → 0.0
        float targetCrawl = (action == ActiveAction.CRAWLING) ? 1.0f : 0.0f;
        crawlProgress += (targetCrawl - crawlProgress) * 0.35f;
        if (Math.abs(crawlProgress - targetCrawl) < 0.01f) crawlProgress = targetCrawl;

        // 跳び越えアニメ：VAULTING → 1.0
        float targetVault = (action == ActiveAction.VAULTING) ? 1.0f : 0.0f;
        vaultProgress += (targetVault - vaultProgress) * 0.4f;
        if (Math.abs(vaultProgress - targetVault) < 0.01f) vaultProgress = targetVault;

        // 壁乗り越えアニメ：MANTLING → 1.0
        float targetMantle = (action == ActiveAction.MANTLING) ? 1.0f : 0.0f;
        mantleProgress += (targetMantle - mantleProgress) * 0.45f;
        if (Math.abs(mantleProgress - targetMantle) < 0.01f) mantleProgress = targetMantle;

        // 壁蹴りアニメ：WALL_JUMPING → 1.0
        float targetWJ = (action == ActiveAction.WALL_JUMPING) ? 1.0f : 0.0f;
        wallJumpProgress += (targetWJ - wallJumpProgress) * 0.4f;
        if (Math.abs(wallJumpProgress - targetWJ) < 0.01f) wallJumpProgress = targetWJ;

        // 壁登りアニメ：WALL_CLIMBING → 1.0
        float targetClimb = (action == ActiveAction.WALL_CLIMBING) ? 1.0f : 0.0f;
        wallClimbProgress += (targetClimb - wallClimbProgress) * 0.35f;
        if (Math.abs(wallClimbProgress - targetClimb) < 0.01f) wallClimbProgress = targetClimb;

        // 滑空アニメ：GLIDING → 1.0
        float targetGlide = (action == ActiveAction.GLIDING) ? 1.0f : 0.0f;
        glidingProgress += (targetGlide - glidingProgress) * 0.30f;
        if (Math.abs(glidingProgress - targetGlide) < 0.01f) glidingProgress = targetGlide;

        // ダッシュ回避ロール角度：DODGE_ROLLING → 45°/tick で一回転（8tickで完了）
        if (action == ActiveAction.DODGE_ROLLING) {
            // Adds 45 degrees per tick, so after 8 ticks the angle hits 360. The clamp then holds
            // it there for as long as the action stays DODGE_ROLLING.
            dodgeRollAngle += 45.0f;
            if (dodgeRollAngle > 360.0f) dodgeRollAngle = 360.0f;
        } else {
            if (dodgeRollAngle > 0.0f) {
                // prev is zeroed together with the angle, so the tick after a roll holds no 360 →
                // 0 pair for a reader to blend across.
                dodgeRollAngle = 0.0f;
                prevDodgeRollAngle = 0.0f;
            }
        }

        // ダッシュ回避プログレス：DODGE_ROLLING → 1.0
        float targetDodge = (action == ActiveAction.DODGE_ROLLING) ? 1.0f : 0.0f;
        // The fast rate reaches 0.7, 0.91, 0.973 and then 0.9919. At that point the gap is 0.0081,
        // under 0.01, so the fourth tick snaps to 1.0.
        dodgeRollProgress += (targetDodge - dodgeRollProgress) * 0.7f;
        if (Math.abs(dodgeRollProgress - targetDodge) < 0.01f) dodgeRollProgress = targetDodge;
    }

    // ──────────────────────────────────────────────────────
    // ティックごとのクールタイム消化
    // ──────────────────────────────────────────────────────

    public void tickCooldowns() {
        // Cooldowns stop at zero. actionTicks only counts while an action is active, and
        // resetAction clears it.
        if (wallGrabCooldown > 0) wallGrabCooldown--;
        if (wallJumpCooldown > 0) wallJumpCooldown--;
        if (dodgeCooldown > 0) dodgeCooldown--;
        if (action != ActiveAction.NONE) actionTicks++;
    }

    // ──────────────────────────────────────────────────────
    // アクションのリセット
    // ──────────────────────────────────────────────────────

    public void resetAction() {
        // Clears only the action and its tick count; wallDirection, the grab coordinates and the
        // kick velocity keep their values.
        action = ActiveAction.NONE;
        actionTicks = 0;
    }

    // ──────────────────────────────────────────────────────
    // スタミナ管理
    // ──────────────────────────────────────────────────────

    /**
     * スタミナを消費する。消費できなければ false を返す。
     */
    public boolean consumeStamina(float amount) {
        // An exact match is allowed, so 5 stamina with amount 5 leaves 0 and returns true. A
        // failed call changes nothing, the delay included.
        if (stamina >= amount) {
            stamina -= amount;
            // 消費後は2秒間回復しない
            staminaRecoverDelay = 40;
            return true;
        }
        return false;
    }

    /**
     * ティックごとにスタミナを回復する。
     * @return スタミナ切れ（0以下）なら true
     */
    public boolean tickStamina() {
        // This check comes before both the delay and the refill, so once stamina is at or below 0
        // this method returns true without refilling.
        if (stamina <= 0.0f) return true; // 切れた状態でも返す
        if (staminaRecoverDelay > 0) {
            staminaRecoverDelay--;
            return false; // 休憩中：まだ切れとはみなさない
        }
        if (stamina < MAX_STAMINA) {
            // Adds 0.25 per tick, capped at MAX_STAMINA; with no delay running, going from 10 to
            // 20 takes 40 ticks.
            stamina = Math.min(stamina + 0.25f, MAX_STAMINA);
        }
        return false;
    }
}
