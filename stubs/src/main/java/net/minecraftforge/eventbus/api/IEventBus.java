// Stand-in for Forge 47 (Minecraft 1.20.1): a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** An object: its non-static @SubscribeEvent methods; a Class: its static ones. */
    void register(Object target);

    /** The event type is the lambda's parameter type. */
    <T extends Event> void addListener(Consumer<T> consumer);

    /** @return whether the event ended up canceled */
    boolean post(Event event);
}
