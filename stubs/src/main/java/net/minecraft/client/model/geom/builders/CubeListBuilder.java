// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

/** Collects boxes for one part; each box takes the texture corner set last. */
public class CubeListBuilder {
    final List<Box> boxes = new ArrayList<>();
    private int u, v;

    /** create */
    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    /** texOffs */
    public CubeListBuilder m_171514_(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    /** addBox: origin and size in pixels. */
    public CubeListBuilder m_171481_(float x, float y, float z, float width, float height, float depth) {
        boxes.add(new Box(u, v, x, y, z, width, height, depth));
        return this;
    }

    record Box(int u, int v, float x, float y, float z, float width, float height, float depth) {
    }
}
