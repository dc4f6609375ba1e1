// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    protected final Properties f_60439_;

    protected BlockBehaviour(Properties properties) { this.f_60439_ = properties; }

    public static class Properties {
        float destroyTime;
        SoundType soundType = SoundType.f_56742_;

        public static Properties m_284310_() { return new Properties(); }

        public Properties m_284180_(MapColor color) { return this; }
        /**
         * Explosion resistance is dropped in this stub, whereas Minecraft stores it for how a
         * block withstands explosions.
         */
        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            return this;
        }
        public Properties m_60978_(float strength) { return m_60913_(strength, strength); }
        public Properties m_60918_(SoundType type) { soundType = type; return this; }
        public Properties m_222994_() { return this; }
        public Properties m_60953_(ToIntFunction<BlockState> light) { return this; }
    }
}
