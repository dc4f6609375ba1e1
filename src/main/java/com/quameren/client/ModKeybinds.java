/*
 * Holds the nine key mappings, all in one category, and the register method that ClientSetup
 * attaches to the mod bus. ClientMovementHandler reads these static fields every tick, so each
 * mapping is a single object shared across the whole client.
 */
package com.quameren.client;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;

@OnlyIn(Dist.CLIENT)
public class ModKeybinds {

    /**
     * A translation key shared by every mapping below, so they all appear under one heading in the
     * controls list.
     */
    public static final String CATEGORY = "key.eigou_toshi.category";

    // Default key codes are GLFW key values
    public static final KeyMapping LEAN_LEFT = new KeyMapping(
            "key.eigou_toshi.lean_left", 90,
            CATEGORY
    );

    public static final KeyMapping LEAN_RIGHT = new KeyMapping(
            "key.eigou_toshi.lean_right", 67,
            CATEGORY
    );

    public static final KeyMapping SLIDE = new KeyMapping(
            "key.eigou_toshi.slide", 86,
            CATEGORY
    );

    /**
     * The four dodge mappings take the consecutive default key values 262 to 265, one per
     * direction.
     */
    public static final KeyMapping DODGE_FORWARD = new KeyMapping(
            "key.eigou_toshi.dodge_forward", 265,
            CATEGORY
    );

    public static final KeyMapping DODGE_BACKWARD = new KeyMapping(
            "key.eigou_toshi.dodge_backward", 264,
            CATEGORY
    );

    public static final KeyMapping DODGE_LEFT = new KeyMapping(
            "key.eigou_toshi.dodge_left", 263,
            CATEGORY
    );

    public static final KeyMapping DODGE_RIGHT = new KeyMapping(
            "key.eigou_toshi.dodge_right", 262,
            CATEGORY
    );

    public static final KeyMapping WALL_GRAB = new KeyMapping(
            "key.eigou_toshi.wall_grab", 88,
            CATEGORY
    );

    public static final KeyMapping PARAGLIDER = new KeyMapping(
            "key.eigou_toshi.paraglider", 71,
            CATEGORY
    );

    /**
     * A KeyMapping that is never passed to event.register is not registered, so each new mapping
     * field also needs a line here.
     */
    public static void register(RegisterKeyMappingsEvent event) {
        event.register(LEAN_LEFT);
        event.register(LEAN_RIGHT);
        event.register(SLIDE);
        event.register(DODGE_FORWARD);
        event.register(DODGE_BACKWARD);
        event.register(DODGE_LEFT);
        event.register(DODGE_RIGHT);
        event.register(WALL_GRAB);
        event.register(PARAGLIDER);
    }
}
