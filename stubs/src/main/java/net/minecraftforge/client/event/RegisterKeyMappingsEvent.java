// Stand-in for Forge 47 (Minecraft 1.20.1): a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;

/** Mod bus: key mappings registered here join the options' key list. */
public class RegisterKeyMappingsEvent extends net.minecraftforge.eventbus.api.Event {
    private final Options options;

    public RegisterKeyMappingsEvent(Options options) {
        this.options = options;
    }

    public void register(KeyMapping key) {
        options.keyMappings.add(key);
    }
}
