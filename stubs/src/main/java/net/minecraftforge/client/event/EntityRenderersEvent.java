// Stand-in for Forge 47 (Minecraft 1.20.1): a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/** Mod bus: renderer and model layer registration. */
public abstract class EntityRenderersEvent extends net.minecraftforge.eventbus.api.Event {
    /** Layer definitions by location; the host builds its EntityModelSet from them. */
    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        private final Map<ModelLayerLocation, Supplier<LayerDefinition>> definitions = new LinkedHashMap<>();

        public void registerLayerDefinition(ModelLayerLocation layer, Supplier<LayerDefinition> supplier) {
            definitions.put(layer, supplier);
        }

        public Map<ModelLayerLocation, Supplier<LayerDefinition>> getDefinitions() { return definitions; }
    }

    /** Renderer providers by entity type; the host creates the renderers from them. */
    public static class RegisterRenderers extends EntityRenderersEvent {
        private final Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            providers.put(type, provider);
        }

        public Map<EntityType<?>, EntityRendererProvider<?>> getProviders() { return providers; }
    }

    /** The player renderers by skin ("default", "slim"), to add layers to. */
    public static class AddLayers extends EntityRenderersEvent {
        private final Map<String, PlayerRenderer> skins;
        private final EntityModelSet entityModels;

        public AddLayers(Map<String, PlayerRenderer> skins, EntityModelSet entityModels) {
            this.skins = skins;
            this.entityModels = entityModels;
        }

        public Set<String> getSkins() { return skins.keySet(); }

        public PlayerRenderer getSkin(String skin) { return skins.get(skin); }

        public EntityModelSet getEntityModels() { return entityModels; }
    }
}
