// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

/** An item used by a player on the face of a block. */
public class UseOnContext {
    private final Player player;
    private final InteractionHand hand;
    private final BlockHitResult hitResult;

    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hitResult) {
        this.player = player;
        this.hand = hand;
        this.hitResult = hitResult;
    }

    /** getClickedPos */
    public BlockPos m_8083_() { return hitResult.m_82425_(); }

    /** getClickedFace */
    public Direction m_43719_() { return hitResult.m_82434_(); }

    /** getItemInHand */
    public ItemStack m_43722_() { return player.m_21120_(hand); }

    /** getLevel */
    public Level m_43725_() { return player.m_9236_(); }
}
