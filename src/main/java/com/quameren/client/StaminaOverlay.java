/*
 * Draws a stamina bar on the HUD each time the food level overlay finishes rendering, reading the
 * local player's PlayerMovementState by UUID. The stamina ratio sets both the filled width and the
 * fill colour. The bar is painted as border, background, fill, then nine tick marks, so each later
 * rectangle covers the earlier ones.
 */
package com.quameren.client;

import com.quameren.movement.PlayerMovementState;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * HUDに体力ゲージを描画する。
 * 空腹度ゲージの直上に表示（10ブロック分）。
 */
@OnlyIn(Dist.CLIENT)
public class StaminaOverlay {

    // 寸法・色定義
    private static final int BAR_WIDTH = 81;
    private static final int BAR_HEIGHT = 5;
    private static final int BG_COLOR = 0xAA000000;
    private static final int FULL_COLOR = 0xFFFFAA00;     // オレンジ
    private static final int MID_COLOR = 0xFFFF6600;      // 橙赤
    private static final int LOW_COLOR = 0xFFFF2200;      // 赤
    private static final int BORDER_COLOR = 0xAA333333;

    @SubscribeEvent
    public void onRenderGuiOverlay(RenderGuiOverlayEvent.Post event) {
        // Post fires after each overlay, and filtering to the food level one draws the bar once
        // per frame next to that gauge.
        if (event.getOverlay() != VanillaGuiOverlay.FOOD_LEVEL.type()) return;

        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        // No bar is drawn without a player, or when either of the two player checks holds.
        if (player == null || player.m_7500_() || player.m_5833_()) return;

        PlayerMovementState state = PlayerMovementState.get(player.m_20148_());
        float ratio = state.stamina / PlayerMovementState.MAX_STAMINA;

        GuiGraphics gui = event.getGuiGraphics();
        int screenWidth = mc.m_91268_().m_85445_();
        int screenHeight = mc.m_91268_().m_85446_();

        // 空腹度ゲージの上に配置
        int x = screenWidth / 2 + 10;
        // With BAR_HEIGHT 5, the bar top sits 39 + 5 + 2 = 46 pixels above the screen bottom.
        int y = screenHeight - 39 - BAR_HEIGHT - 2;

        // 枠
        gui.m_280509_(x - 1, y - 1, x + BAR_WIDTH + 1, y + BAR_HEIGHT + 1, BORDER_COLOR);
        // 背景
        gui.m_280509_(x, y, x + BAR_WIDTH, y + BAR_HEIGHT, BG_COLOR);
        // ゲージ本体
        int fillWidth = (int) (BAR_WIDTH * ratio);
        // Width truncates toward zero: ratio 0.5 gives 81 * 0.5 = 40.5, drawn as 40 pixels, and
        // any ratio under 1/81 draws no fill at all.
        if (fillWidth > 0) {
            // Both bounds are exclusive, so exactly 0.5 gets MID_COLOR and exactly 0.2 gets
            // LOW_COLOR.
            int color = ratio > 0.5f ? FULL_COLOR : ratio > 0.2f ? MID_COLOR : LOW_COLOR;
            gui.m_280509_(x, y, x + fillWidth, y + BAR_HEIGHT, color);
        }

        // 目盛り（1ブロック分の区切り）
        for (int i = 1; i < 10; i++) {
            // Integer division puts the ticks at offsets 8, 16, 24, 32, 40, 48, 56, 64 and 72 for
            // i = 1 to 9, splitting the bar into ten parts.
            int tickX = x + (BAR_WIDTH * i / 10);
            gui.m_280509_(tickX, y, tickX + 1, y + BAR_HEIGHT, 0x44000000);
        }
    }
}
