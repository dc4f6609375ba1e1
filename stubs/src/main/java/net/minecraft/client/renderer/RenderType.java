// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/** How a model is drawn: here just a name and its texture, the key a MultiBufferSource hands buffers out by. */
public class RenderType {
    private final String name;
    private final ResourceLocation texture;

    private RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    /** entityCutoutNoCull: a texel is drawn whole or not at all. */
    public static RenderType m_110458_(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture);
    }

    /** entityTranslucent: drawn with alpha. */
    public static RenderType m_110473_(ResourceLocation texture) {
        return new RenderType("entity_translucent", texture);
    }

    @Override
    public String toString() {
        return name + "[" + texture + "]";
    }
}
