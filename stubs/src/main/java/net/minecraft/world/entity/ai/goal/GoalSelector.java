// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Each tick: running goals that can't continue stop; then each idle goal whose flags are free, or
 * held by goals it may replace, and that can be used starts (stopping those holders); then the
 * running goals tick.
 */
public class GoalSelector {
    private static final WrappedGoal NO_GOAL = new WrappedGoal(Integer.MAX_VALUE, new Goal() {
        @Override public boolean m_8036_() { return false; }
    });
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    /** addGoal */
    public void m_25352_(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }

    /** removeGoal: stops it if running, then removes it. */
    public void m_25363_(Goal goal) {
        for (WrappedGoal wrapped : availableGoals) {
            if (wrapped.m_26015_() == goal) wrapped.m_8041_();
        }
        availableGoals.removeIf(wrapped -> wrapped.m_26015_() == goal);
    }

    /** getAvailableGoals */
    public Set<WrappedGoal> m_148105_() { return availableGoals; }

    /** getRunningGoals */
    public Stream<WrappedGoal> m_25386_() { return availableGoals.stream().filter(WrappedGoal::m_7620_); }

    /** tick */
    public void m_25373_() {
        List<WrappedGoal> goals = List.copyOf(availableGoals);
        for (WrappedGoal wrapped : goals) {
            if (wrapped.m_7620_() && !wrapped.m_8045_()) wrapped.m_8041_();
        }
        lockedFlags.values().removeIf(wrapped -> !wrapped.m_7620_());
        for (WrappedGoal wrapped : goals) {
            if (wrapped.m_7620_() || !canReplaceAll(wrapped) || !wrapped.m_8036_()) continue;
            for (Goal.Flag flag : wrapped.m_7684_()) {
                lockedFlags.getOrDefault(flag, NO_GOAL).m_8041_();
                lockedFlags.put(flag, wrapped);
            }
            wrapped.m_8056_();
        }
        for (WrappedGoal wrapped : goals) {
            if (wrapped.m_7620_()) wrapped.m_8037_();
        }
    }

    private boolean canReplaceAll(WrappedGoal goal) {
        for (Goal.Flag flag : goal.m_7684_()) {
            if (!lockedFlags.getOrDefault(flag, NO_GOAL).m_26002_(goal)) return false;
        }
        return true;
    }
}
