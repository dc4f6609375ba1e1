// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.Holder;

public class FixedBiomeSource extends BiomeSource {
    public static final Codec<FixedBiomeSource> f_48251_ = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("biome").forGetter((FixedBiomeSource s) -> s.name)
    ).apply(instance, FixedBiomeSource::new));
    private final String name;

    public FixedBiomeSource(String name) { this.name = name; }

    @Override public Holder<Biome> biomeAt(int x, int y, int z) { return Biome.byName(name); }
}
