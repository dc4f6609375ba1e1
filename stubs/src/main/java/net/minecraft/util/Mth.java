// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.util;

public class Mth {
    public static float m_14031_(float v) { return (float) Math.sin(v); }
    public static float m_14089_(float v) { return (float) Math.cos(v); }
    public static float m_14179_(float delta, float start, float end) { return start + delta * (end - start); }

    public static float m_14189_(float delta, float start, float end) {
        float d = (end - start) % 360f;
        if (d >= 180f) d -= 360f;
        if (d < -180f) d += 360f;
        return start + delta * d;
    }
}
