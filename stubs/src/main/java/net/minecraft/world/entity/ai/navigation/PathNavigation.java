// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;

/**
 * Where a mob was sent, and at what speed. There is no pathfinding engine: a path is the straight
 * line to its target, and it reaches only if no solid block stands on that line at foot or head
 * height. Nothing moves the mob along it.
 */
public class PathNavigation {
    /** mob */
    protected final Mob f_26494_;
    /** level */
    protected final Level f_26495_;
    @Nullable private Path path;
    private double speedModifier;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
    }

    /** createPath to a block */
    public Path m_7864_(BlockPos target, int accuracy) {
        BlockPos from = f_26494_.m_20183_();
        boolean reaches = isClear(f_26495_, from.m_123341_() + 0.5, from.m_123342_(), from.m_123343_() + 0.5,
                target.m_123341_() + 0.5, target.m_123342_(), target.m_123343_() + 0.5, true);
        return new Path(target, reaches);
    }

    /** createPath to an entity */
    public Path m_6570_(Entity target, int accuracy) { return m_7864_(target.m_20183_(), accuracy); }

    /** moveTo a position */
    public boolean m_26519_(double x, double y, double z, double speed) {
        return m_26536_(m_7864_(BlockPos.m_274561_(x, y, z), 1), speed);
    }

    /** moveTo an entity */
    public boolean m_5624_(Entity target, double speed) { return m_26536_(m_6570_(target, 1), speed); }

    /** moveTo along a path */
    public boolean m_26536_(@Nullable Path path, double speed) {
        this.path = path;
        this.speedModifier = speed;
        return path != null;
    }

    /** getPath */
    @Nullable public Path m_26570_() { return path; }

    public double getSpeedModifier() { return speedModifier; }

    /** isDone: no path, or the mob stands at its end. */
    public boolean m_26571_() { return path == null || f_26494_.m_20183_().m_123331_(path.m_77406_()) <= 2; }

    /** stop */
    public void m_26573_() { path = null; }

    public void tick() {
        if (path != null && m_26571_()) path = null;
    }

    /**
     * True if no solid block lies on the straight line between the points, checked every quarter
     * block, in the cell of each point (and the cell above it when withHead).
     */
    public static boolean isClear(Level level, double x0, double y0, double z0, double x1, double y1, double z1,
                                  boolean withHead) {
        double dx = x1 - x0, dy = y1 - y0, dz = z1 - z0;
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) * 4);
        for (int i = 1; i < steps; i++) {
            double t = i / (double) steps;
            BlockPos cell = BlockPos.m_274561_(x0 + dx * t, y0 + dy * t, z0 + dz * t);
            if (level.m_8055_(cell).m_280296_()) return false;
            if (withHead && level.m_8055_(cell.m_7494_()).m_280296_()) return false;
        }
        return true;
    }
}
