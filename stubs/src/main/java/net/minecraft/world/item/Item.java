// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class Item {
    /** BY_BLOCK: each block's item, filled as BlockItems are made. */
    public static final Map<Block, Item> f_41373_ = new HashMap<>();
    private final int maxStackSize;
    /** The id it was made or registered under, for printing. */
    public String id = "item";

    public Item(Properties properties) { this.maxStackSize = properties.maxStackSize; }

    /** byBlock */
    public static Item m_41439_(Block block) { return f_41373_.getOrDefault(block, Items.f_41852_); }

    /** getMaxStackSize */
    public int m_41459_() { return maxStackSize; }

    /** getDefaultInstance */
    public ItemStack m_7968_() { return new ItemStack(this); }

    /** use: an item that does nothing on use passes. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    /** useOn: an item that does nothing on a block passes. */
    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }

    /** finishUsingItem */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) { return stack; }

    /** getUseDuration (ticks) */
    public int m_8105_(ItemStack stack) { return 0; }

    /** getUseAnimation */
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.NONE; }

    /** isFoil */
    public boolean m_5812_(ItemStack stack) { return stack.m_41793_(); }

    @Override public String toString() { return id; }

    public static class Properties {
        int maxStackSize = 64;

        /** stacksTo */
        public Properties m_41487_(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }
    }
}
