// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11862_ = new SoundEvent("f_11862_");
    public static final SoundEvent f_11867_ = new SoundEvent("f_11867_");
    public static final SoundEvent f_11911_ = new SoundEvent("f_11911_");
    public static final SoundEvent f_12275_ = new SoundEvent("f_12275_");
    public static final SoundEvent f_12509_ = new SoundEvent("f_12509_");
    public static final SoundEvent f_12512_ = new SoundEvent("f_12512_");
    public static final SoundEvent f_12513_ = new SoundEvent("f_12513_");
    public static final SoundEvent f_12598_ = new SoundEvent("f_12598_");
    public static final SoundEvent f_12603_ = new SoundEvent("f_12603_");
    public static final SoundEvent f_12608_ = new SoundEvent("f_12608_");
}
