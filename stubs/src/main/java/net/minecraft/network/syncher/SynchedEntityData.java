// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

/** An entity's synched values, keyed by accessor id; each id must be defined once before use. */
public class SynchedEntityData {
    private static final Map<Class<?>, Integer> LAST_ID = new HashMap<>();
    private final Entity entity;
    private final Map<Integer, Object> values = new HashMap<>();

    public SynchedEntityData(Entity entity) { this.entity = entity; }

    /** defineId: ids of a class follow on from those of its superclasses. */
    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        int id = LAST_ID.containsKey(clazz) ? LAST_ID.get(clazz) + 1 : superLastId(clazz) + 1;
        LAST_ID.put(clazz, id);
        return new EntityDataAccessor<>(id, serializer);
    }

    private static int superLastId(Class<?> clazz) {
        for (Class<?> c = clazz.getSuperclass(); c != null; c = c.getSuperclass()) {
            if (LAST_ID.containsKey(c)) return LAST_ID.get(c);
        }
        return -1;
    }

    /** define */
    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (values.containsKey(key.m_135015_())) {
            throw new IllegalArgumentException("Duplicate id " + key.m_135015_() + " for " + entity.getClass().getName());
        }
        values.put(key.m_135015_(), value);
    }

    /** get */
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!values.containsKey(key.m_135015_())) {
            throw new IllegalStateException("Unknown data id " + key.m_135015_() + " for " + entity.getClass().getName());
        }
        return key.m_135016_().valueType().cast(values.get(key.m_135015_()));
    }

    /** set */
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        m_135370_(key);
        values.put(key.m_135015_(), value);
    }
}
