// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.builders.LayerDefinition;

/** The layer definitions by location (vanilla ones plus those the mods registered); bakes model parts. */
public class EntityModelSet {
    private final Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();

    public EntityModelSet(Map<ModelLayerLocation, Supplier<LayerDefinition>> registered) {
        roots.put(ModelLayers.f_171223_, LayerDefinition.m_171565_(HumanoidModel.createMesh(), 64, 64));
        roots.put(ModelLayers.PLAYER, LayerDefinition.m_171565_(PlayerModel.createMesh(false), 64, 64));
        roots.put(ModelLayers.PLAYER_SLIM, LayerDefinition.m_171565_(PlayerModel.createMesh(true), 64, 64));
        registered.forEach((loc, def) -> roots.put(loc, def.get()));
    }

    /** bakeLayer: a fresh part tree for the layer. */
    public ModelPart m_171103_(ModelLayerLocation location) {
        LayerDefinition def = roots.get(location);
        if (def == null) throw new IllegalArgumentException("No model for layer " + location);
        return def.bakeRoot();
    }
}
