// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Position, rotation, motion and flags are stored as set; nothing moves an entity by itself. */
public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private boolean onGround, noGravity, sprinting, removed;
    private CompoundTag persistentData;
    /** fallDistance */
    public float f_19789_;
    /** hasImpulse */
    public boolean f_19812_;
    /** tickCount */
    public int f_19797_;
    /** random */
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    /** entityData */
    protected final SynchedEntityData f_19804_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        m_8097_();
    }

    /** defineSynchedData */
    protected abstract void m_8097_();

    /** tick */
    public void m_8119_() { f_19797_++; }

    /** getType */
    public EntityType<?> m_6095_() { return type; }

    /** level */
    public Level m_9236_() { return level; }

    protected void setLevel(Level level) { this.level = level; }

    /** getId */
    public int m_19879_() { return id; }

    /** setId */
    public void m_20234_(int id) { this.id = id; }

    /** getUUID */
    public UUID m_20148_() { return uuid; }

    /** setUUID */
    public void m_20084_(UUID uuid) { this.uuid = uuid; }

    /** getX */
    public double m_20185_() { return x; }

    /** getY */
    public double m_20186_() { return y; }

    /** getZ */
    public double m_20189_() { return z; }

    /** getEyeHeight */
    public float m_20192_() { return type.m_20679_() * 0.85F; }

    /** getEyeY */
    public double m_20188_() { return y + m_20192_(); }

    /** getBbWidth */
    public float m_20205_() { return type.m_20678_(); }

    /** position */
    public Vec3 m_20182_() { return new Vec3(x, y, z); }

    /** getBlockX */
    public int m_146903_() { return (int) Math.floor(x); }

    /** getBlockZ */
    public int m_146907_() { return (int) Math.floor(z); }

    /** blockPosition */
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }

    /** setPos */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** moveTo */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
    }

    /** teleportTo */
    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }

    /** getYRot (degrees; 0 faces south, 90 west) */
    public float m_146908_() { return yRot; }

    /** setYRot */
    public void m_146922_(float yRot) { this.yRot = yRot; }

    /** getXRot (degrees; positive looks down) */
    public float m_146909_() { return xRot; }

    /** setXRot */
    public void m_146926_(float xRot) { this.xRot = xRot; }

    /** getLookAngle */
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /** getDirection: the horizontal direction of its yaw */
    public Direction m_6350_() { return Direction.m_122407_((int) Math.floor(yRot / 90.0 + 0.5) & 3); }

    /** getDeltaMovement */
    public Vec3 m_20184_() { return deltaMovement; }

    /** setDeltaMovement */
    public void m_20256_(Vec3 motion) { this.deltaMovement = motion; }

    /** setDeltaMovement */
    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }

    /** onGround */
    public boolean m_20096_() { return onGround; }

    /** setOnGround */
    public void m_6853_(boolean onGround) { this.onGround = onGround; }

    /** isNoGravity */
    public boolean m_20068_() { return noGravity; }

    /** setNoGravity */
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }

    /** isSprinting */
    public boolean m_20142_() { return sprinting; }

    /** setSprinting */
    public void m_6858_(boolean sprinting) { this.sprinting = sprinting; }

    /** isSpectator */
    public boolean m_5833_() { return false; }

    /** getBoundingBox: width by height, standing on its position */
    public AABB m_20191_() {
        double w = m_20205_() / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + type.m_20679_(), z + w);
    }

    /** distanceToSqr */
    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** distanceToSqr */
    public double m_20280_(Entity other) { return m_20275_(other.x, other.y, other.z); }

    /** getRandom */
    public RandomSource m_217043_() { return f_19796_; }

    /** getSoundSource */
    public SoundSource m_5720_() { return SoundSource.NEUTRAL; }

    /** isAlive */
    public boolean m_6084_() { return !removed; }

    /** discard: gone from its level */
    public void m_146870_() {
        removed = true;
        if (level != null) level.removeEntity(this);
    }

    /** Forge: data of mods, kept with the entity. */
    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    /** saveWithoutId: what the world keeps of it, here its position, rotation and Forge's data */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128347_("X", x);
        tag.m_128347_("Y", y);
        tag.m_128347_("Z", z);
        tag.m_128347_("YRot", yRot);
        tag.m_128347_("XRot", xRot);
        tag.m_128365_("ForgeData", getPersistentData().m_6426_());
        return tag;
    }

    /** load: what m_20240_ kept */
    public void m_20258_(CompoundTag tag) {
        m_7678_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"), (float) tag.m_128459_("YRot"), (float) tag.m_128459_("XRot"));
        persistentData = tag.m_128469_("ForgeData");
    }

    @Override public String toString() {
        return getClass().getSimpleName() + "#" + id + String.format("[%.2f, %.2f, %.2f]", x, y, z);
    }
}
