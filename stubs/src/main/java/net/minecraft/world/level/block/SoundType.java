// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType f_56742_ = new SoundType("stone");
    public static final SoundType f_56750_ = new SoundType("slime");
    private final SoundEvent placeSound, hitSound;

    private SoundType(String name) {
        this.placeSound = SoundEvent.m_262824_(new ResourceLocation("block." + name + ".place"));
        this.hitSound = SoundEvent.m_262824_(new ResourceLocation("block." + name + ".hit"));
    }

    public SoundEvent m_56777_() { return placeSound; }
    public SoundEvent m_56778_() { return hitSound; }
}
