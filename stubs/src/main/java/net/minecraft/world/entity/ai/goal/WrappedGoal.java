// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

/** A goal with its priority in a selector and whether it is running. */
public class WrappedGoal extends Goal {
    private final Goal goal;
    private final int priority;
    private boolean isRunning;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    /** canBeReplacedBy: a goal of a smaller priority number takes over an interruptable one. */
    public boolean m_26002_(WrappedGoal other) { return m_6767_() && other.priority < priority; }

    @Override public boolean m_8036_() { return goal.m_8036_(); }

    @Override public boolean m_8045_() { return goal.m_8045_(); }

    @Override public boolean m_6767_() { return goal.m_6767_(); }

    @Override public void m_8056_() {
        if (isRunning) return;
        isRunning = true;
        goal.m_8056_();
    }

    @Override public void m_8041_() {
        if (!isRunning) return;
        isRunning = false;
        goal.m_8041_();
    }

    @Override public void m_8037_() { goal.m_8037_(); }

    @Override public EnumSet<Flag> m_7684_() { return goal.m_7684_(); }

    /** isRunning */
    public boolean m_7620_() { return isRunning; }

    /** getPriority */
    public int m_26012_() { return priority; }

    /** getGoal */
    public Goal m_26015_() { return goal; }

    @Override public String toString() { return priority + ":" + goal + (isRunning ? " (running)" : ""); }
}
