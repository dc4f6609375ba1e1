// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

/** Game options: the jump key, the camera type and every registered key mapping. */
public class Options {
    /** keyJump */
    public final KeyMapping f_92089_ = new KeyMapping("key.jump", 32, "key.categories.movement");
    /** All key mappings, the mod's included once RegisterKeyMappingsEvent has run. */
    public final List<KeyMapping> keyMappings = new ArrayList<>(List.of(f_92089_));
    private CameraType cameraType = CameraType.FIRST_PERSON;

    /** getCameraType */
    public CameraType m_92176_() {
        return cameraType;
    }
}
