// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.effect;

public class MobEffects {
    /** DAMAGE_RESISTANCE: hurt is cut by 20% per level. */
    public static final MobEffect f_19606_ = new MobEffect("f_19606_");
    /** ABSORPTION: 4 extra health per level while it lasts. */
    public static final MobEffect f_19617_ = new MobEffect("f_19617_");
    /** GLOWING */
    public static final MobEffect f_19619_ = new MobEffect("f_19619_");
}
