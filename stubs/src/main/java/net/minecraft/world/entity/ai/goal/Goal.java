// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    /** canUse */
    public abstract boolean m_8036_();

    /** canContinueToUse */
    public boolean m_8045_() { return m_8036_(); }

    /** isInterruptable */
    public boolean m_6767_() { return true; }

    /** start */
    public void m_8056_() {}

    /** stop */
    public void m_8041_() {}

    /** tick */
    public void m_8037_() {}

    /** setFlags */
    public void m_7021_(EnumSet<Flag> flagSet) {
        flags.clear();
        flags.addAll(flagSet);
    }

    /** getFlags */
    public EnumSet<Flag> m_7684_() { return flags; }

    @Override public String toString() { return getClass().getSimpleName(); }

    public enum Flag {
        MOVE, LOOK, JUMP, TARGET
    }
}
