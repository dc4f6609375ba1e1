// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.core;

import java.util.Set;
import net.minecraft.tags.TagKey;

public class Holder<T> {
    private final Set<TagKey<T>> tags;

    public Holder(T value, Set<TagKey<T>> tags) { this.tags = tags; }

    public boolean m_203656_(TagKey<T> tag) { return tags.contains(tag); }
}
