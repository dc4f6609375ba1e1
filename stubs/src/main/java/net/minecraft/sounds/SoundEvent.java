// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.sounds;

public class SoundEvent {
    private final String id;

    public SoundEvent(String id) { this.id = id; }

    /** createVariableRangeEvent */
    public static SoundEvent m_262824_(net.minecraft.resources.ResourceLocation location) { return new SoundEvent(location.toString()); }

    @Override public String toString() { return id; }
}
