// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

/**
 * These properties carry only a name here, with no allowed values, unlike Minecraft's properties.
 */
public class BlockStateProperties {
    public static final Property<Boolean> f_61368_ = new Property<>("north");
    public static final Property<Boolean> f_61369_ = new Property<>("east");
    public static final Property<Boolean> f_61370_ = new Property<>("south");
    public static final Property<Boolean> f_61371_ = new Property<>("west");
    public static final Property<Direction> f_61374_ = new Property<>("facing");
    public static final Property<BedPart> f_61391_ = new Property<>("part");
    public static final Property<DoubleBlockHalf> f_61401_ = new Property<>("half");
    public static final Property<RailShape> f_61403_ = new Property<>("shape");
    public static final Property<Boolean> f_61435_ = new Property<>("persistent");
    public static final Property<Boolean> f_61443_ = new Property<>("open");
}
