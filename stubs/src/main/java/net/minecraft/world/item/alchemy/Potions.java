// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.item.alchemy;

public class Potions {
    public static final Potion f_43581_ = new Potion("f_43581_");
    public static final Potion f_43587_ = new Potion("f_43587_");
    public static final Potion f_43590_ = new Potion("f_43590_");
    public static final Potion f_43612_ = new Potion("f_43612_");
}
