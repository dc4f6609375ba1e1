/*
 * Plain item type for the paraglider, adding nothing to Item.
 */
package com.quameren.item;

import net.minecraft.world.item.Item;

public class ParagliderItem extends Item {

    public ParagliderItem(Properties props) {
        super(props);
    }
}
