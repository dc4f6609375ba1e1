// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Boolean> f_135035_ = () -> Boolean.class;
    public static final EntityDataSerializer<Float> f_135029_ = () -> Float.class;
    public static final EntityDataSerializer<Integer> f_135028_ = () -> Integer.class;
}
