// Stand-in for Minecraft 1.20.1 (Blaze3D): a plain stand-in so the mod builds and runs here, not the real thing.
package com.mojang.blaze3d.vertex;

/** Receives the transformed vertices a model draws (positions in blocks, colour, texture corner, overlay, light). */
public interface VertexConsumer {
    void vertex(float x, float y, float z, float red, float green, float blue, float alpha,
                float u, float v, int overlay, int light);
}
