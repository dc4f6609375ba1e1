// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.client.color.item;

import net.minecraft.world.item.ItemStack;

/** The tint of an item stack for one of its texture layers. */
@FunctionalInterface
public interface ItemColor {
    /** getColor */
    int m_92671_(ItemStack stack, int tintIndex);
}
