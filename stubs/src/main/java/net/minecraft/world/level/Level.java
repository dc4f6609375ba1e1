// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements LevelAccessor {
    public final boolean f_46443_;
    /** Chunks by ChunkAccess.key; a client level shares its server's map (single player). */
    public final Map<Long, ChunkAccess> chunks;
    /** Block-breaking progress shown by m_6801_, by position (-1 and absent mean none). */
    public final Map<BlockPos, Integer> destroyProgress = new HashMap<>();
    protected Holder<Biome> biome = Biome.byName("minecraft:plains");

    protected Level(boolean clientSide, Map<Long, ChunkAccess> chunks) {
        this.f_46443_ = clientSide;
        this.chunks = chunks;
    }

    public boolean m_5776_() { return f_46443_; }

    public ChunkAccess m_46745_(BlockPos pos) { return chunks.get(ChunkAccess.key(pos.m_123341_() >> 4, pos.m_123343_() >> 4)); }
    public void addChunk(ChunkAccess chunk) { chunks.put(ChunkAccess.key(chunk.m_7697_().f_45578_, chunk.m_7697_().f_45579_), chunk); }
    public void setBiome(Holder<Biome> biome) { this.biome = biome; }

    @Override public boolean m_46805_(BlockPos pos) { return m_46745_(pos) != null; }
    @Override public Holder<Biome> m_204166_(BlockPos pos) { return biome; }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        ChunkAccess chunk = m_46745_(pos);
        return chunk == null ? Blocks.f_50016_.m_49966_() : chunk.m_8055_(pos);
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        ChunkAccess chunk = m_46745_(pos);
        return chunk == null ? null : chunk.m_7702_(pos);
    }

    /** Sets a block in a loaded chunk; a write to an unloaded chunk is dropped, as in Minecraft. */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        ChunkAccess chunk = m_46745_(pos);
        if (chunk == null || pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_141937_() + m_141928_()) return false;
        chunk.m_6978_(pos, state, false);
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    public boolean m_46961_(BlockPos pos, boolean drop) {
        if (m_8055_(pos).m_60795_()) return false;
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    public void m_6801_(int breakerId, BlockPos pos, int progress) {
        if (progress < 0 || progress >= 10) destroyProgress.remove(pos);
        else destroyProgress.put(pos, progress);
    }

    // ---- Entity side: entities, sounds, time, random ----
    /** A sound played in this level, where it was played. */
    public record PlayedSound(double x, double z, SoundEvent sound) {}
    /** Every sound played here, in order. */
    public final List<PlayedSound> sounds = new ArrayList<>();
    private final List<Entity> entityList = new ArrayList<>();
    private final RandomSource random = RandomSource.m_216327_();
    private long gameTime;
    private long dayTime;

    /** addFreshEntity: Forge's EntityJoinLevelEvent comes first, and a cancelled join adds nothing. */
    public boolean m_7967_(Entity entity) {
        if (entityList.contains(entity) || MinecraftForge.EVENT_BUS.post(
                new EntityJoinLevelEvent(entity, this))) return false;
        entityList.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) { entityList.remove(entity); }

    /** All entities here, in the order they joined. */
    public List<Entity> getAllEntities() { return List.copyOf(entityList); }

    /** getEntity by id */
    @Nullable public Entity m_6815_(int id) {
        for (Entity e : entityList) if (e.m_19879_() == id) return e;
        return null;
    }

    /** getEntitiesOfClass: those whose box touches the area. */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB area) {
        List<T> found = new ArrayList<>();
        for (Entity e : entityList) {
            if (type.isInstance(e) && e.m_20191_().m_82381_(area)) found.add(type.cast(e));
        }
        return found;
    }

    /** players */
    public List<? extends Player> m_6907_() {
        return entityList.stream().filter(e -> e instanceof Player)
                .map(e -> (Player) e).toList();
    }

    /** playSound */
    public void m_6263_(@Nullable Player except, double x, double y, double z,
                        SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(x, z, sound));
    }

    /** playSound at a block's centre */
    public void m_5594_(@Nullable Player except, BlockPos pos,
                        SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    /** getRandom */
    public RandomSource m_213780_() { return random; }

    /** getGameTime */
    public long m_46467_() { return gameTime; }

    /** getDayTime */
    public long m_46468_() { return dayTime; }

    public void setGameTime(long gameTime) { this.gameTime = gameTime; }

    public void setDayTime(long dayTime) { this.dayTime = dayTime; }

    /** One tick of time: game time and day time advance by 1. */
    public void tickTime() {
        gameTime++;
        dayTime++;
    }

    /** getCurrentDifficultyAt (normal difficulty everywhere here) */
    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(2.0F); }
}
