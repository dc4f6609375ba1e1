// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /** ZOMBIE */
    public static final EntityType<Zombie> f_20501_ =
            Builder.<Zombie>m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20712_("f_20501_");
    /** SHEEP */
    public static final EntityType<Sheep> f_20520_ =
            Builder.<Sheep>m_20704_(Sheep::new, MobCategory.CREATURE).m_20699_(0.9F, 1.3F).m_20712_("f_20520_");
    /** SKELETON */
    public static final EntityType<Skeleton> f_20524_ =
            Builder.<Skeleton>m_20704_(Skeleton::new, MobCategory.MONSTER).m_20699_(0.6F, 1.99F).m_20712_("f_20524_");
    /** PLAYER (players are made by the host, not by the type) */
    public static final EntityType<Player> f_20532_ =
            Builder.<Player>m_20704_((type, level) -> null, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("f_20532_");
    /** EVOKER_FANGS */
    public static final EntityType<EvokerFangs> f_20569_ =
            Builder.<EvokerFangs>m_20704_(EvokerFangs::new, MobCategory.MISC).m_20699_(0.5F, 0.8F).m_20712_("f_20569_");
    /** TNT */
    public static final EntityType<PrimedTnt> f_20515_ =
            Builder.<PrimedTnt>m_20704_(PrimedTnt::new, MobCategory.MISC).m_20699_(0.98F, 0.98F).m_20712_("f_20515_");

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;
    /** The id it was built or registered under, for printing. */
    public String id;

    /**
     * Only the factory, category, size and id are kept. Minecraft's EntityType also holds settings
     * such as fire immunity, client tracking range and required feature flags.
     */
    private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, String id) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.id = id;
    }

    /** create: a new entity of this type in the level (not yet added to it) */
    public T m_20615_(Level level) { return factory.m_20721_(this, level); }

    /** getCategory */
    public MobCategory m_20674_() { return category; }

    /** getWidth */
    public float m_20678_() { return width; }

    /** getHeight */
    public float m_20679_() { return height; }

    @Override public String toString() { return id; }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        /** create */
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        /** of */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        /** sized */
        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** build */
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, category, width, height, id); }
    }
}
