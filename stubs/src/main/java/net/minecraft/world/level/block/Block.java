// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class Block extends BlockBehaviour {
    private final BlockState defaultState = new BlockState(this, Map.of());
    /** The id it was made or registered under, for printing. */
    public String id = "block";

    public Block(BlockBehaviour.Properties properties) { super(properties); }

    public BlockState m_49966_() { return defaultState; }

    public Item m_5456_() { return Item.m_41439_(this); }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** The block entity a newly set state of this block gets (EntityBlock's newBlockEntity); none here. */
    public BlockEntity m_142194_(BlockPos pos, BlockState state) { return null; }

    @Override public String toString() { return id; }
}
