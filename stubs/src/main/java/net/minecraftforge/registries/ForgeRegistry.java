// Stand-in for Forge 47 (Minecraft 1.20.1): a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

/** A registry holding what was registered, by name. */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> byName = new LinkedHashMap<>();

    @Override
    public void register(ResourceLocation name, V value) {
        if (byName.containsKey(name)) throw new IllegalStateException("Duplicate registration " + name);
        byName.put(name, value);
    }

    @Override
    public V getValue(ResourceLocation name) { return byName.get(name); }

    @Override
    public boolean containsKey(ResourceLocation name) { return byName.containsKey(name); }
}
