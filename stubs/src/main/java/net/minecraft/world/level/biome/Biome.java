// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.level.biome;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.TagKey;

public final class Biome {
    private static final Map<ResourceLocation, Holder<Biome>> BY_NAME = new ConcurrentHashMap<>();
    private final ResourceLocation id;

    private Biome(ResourceLocation id) { this.id = id; }

    /** The biome of that id, tagged as the vanilla biome tags tag it (oceans and rivers). */
    public static Holder<Biome> byName(String name) {
        return BY_NAME.computeIfAbsent(new ResourceLocation(name), id -> {
            Set<TagKey<Biome>> tags = new HashSet<>();
            if (id.m_135815_().contains("ocean")) tags.add(BiomeTags.f_207603_);
            if (id.m_135815_().contains("river")) tags.add(BiomeTags.f_207605_);
            return new Holder<>(new Biome(id), tags);
        });
    }

    @Override public String toString() { return id.toString(); }
}
