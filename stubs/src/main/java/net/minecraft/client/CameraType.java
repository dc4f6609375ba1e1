// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.client;

public enum CameraType {
    FIRST_PERSON;

    /** isFirstPerson */
    public boolean m_90612_() {
        return this == FIRST_PERSON;
    }
}
