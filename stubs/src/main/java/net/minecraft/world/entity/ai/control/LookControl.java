// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/** Where the mob wants to look; on its tick the head (and pitch) turn to face that point. */
public class LookControl {
    /** mob */
    protected final Mob f_24937_;
    private double wantedX, wantedY, wantedZ;
    private int lookAtCooldown;

    public LookControl(Mob mob) { this.f_24937_ = mob; }

    /** setLookAt an entity's eyes */
    public void m_148051_(Entity entity) { m_24946_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_()); }

    /** setLookAt */
    public void m_24946_(double x, double y, double z) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.lookAtCooldown = 2;
    }

    /** tick */
    public void m_8128_() {
        if (lookAtCooldown <= 0) return;
        lookAtCooldown--;
        double dx = wantedX - f_24937_.m_20185_();
        double dy = wantedY - f_24937_.m_20188_();
        double dz = wantedZ - f_24937_.m_20189_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        f_24937_.m_146926_((float) -Math.toDegrees(Math.atan2(dy, horizontal)));
    }
}
