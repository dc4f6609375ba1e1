// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import java.util.Map;
import net.minecraft.core.Holder;

public abstract class BiomeSource {
    private static final Map<String, Codec<? extends BiomeSource>> TYPES = Map.of("minecraft:fixed", FixedBiomeSource.f_48251_);
    /** Picks the biome source's codec by its "type". */
    public static final Codec<BiomeSource> f_47888_ = Codec.STRING.dispatch(source -> null, TYPES::get);

    /** The biome at a block position. */
    public abstract Holder<Biome> biomeAt(int x, int y, int z);
}
