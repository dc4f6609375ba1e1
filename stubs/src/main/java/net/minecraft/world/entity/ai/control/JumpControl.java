// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

/** A jump asked for is made on the next tick, if the mob is on the ground. */
public class JumpControl {
    private final Mob mob;
    /** jump */
    protected boolean f_24897_;

    public JumpControl(Mob mob) { this.mob = mob; }

    /** jump */
    public void m_24901_() { f_24897_ = true; }

    /** tick */
    public void m_8124_() {
        if (f_24897_ && mob.m_20096_()) mob.m_6135_();
        f_24897_ = false;
    }
}
