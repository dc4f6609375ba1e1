// Stand-in for Forge 47 (Minecraft 1.20.1): a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraftforge.client.event;

import net.minecraft.client.color.item.ItemColor;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.world.item.Item;

/** Mod bus: colour handlers (item tints). */
public abstract class RegisterColorHandlersEvent extends net.minecraftforge.eventbus.api.Event {
    /** Item tints go into the given ItemColors. */
    public static class Item extends RegisterColorHandlersEvent {
        private final ItemColors itemColors;

        public Item(ItemColors itemColors) {
            this.itemColors = itemColors;
        }

        public void register(ItemColor color, net.minecraft.world.item.Item... items) {
            itemColors.register(color, items);
        }
    }
}
