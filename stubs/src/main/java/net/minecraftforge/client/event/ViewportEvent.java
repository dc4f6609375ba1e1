// Stand-in for Forge 47 (Minecraft 1.20.1): a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraftforge.client.event;

/** Posted while the camera is set up for a frame. */
public abstract class ViewportEvent extends net.minecraftforge.eventbus.api.Event {
    private final double partialTick;

    protected ViewportEvent(double partialTick) {
        this.partialTick = partialTick;
    }

    public double getPartialTick() { return partialTick; }

    /** The camera's pitch and roll (degrees); listeners may change them. */
    public static class ComputeCameraAngles extends ViewportEvent {
        private float pitch;
        private float roll;

        public ComputeCameraAngles(double partialTick, float yaw, float pitch, float roll) {
            super(partialTick);
            this.pitch = pitch;
            this.roll = roll;
        }

        public float getPitch() { return pitch; }

        public void setPitch(float pitch) { this.pitch = pitch; }

        public float getRoll() { return roll; }

        public void setRoll(float roll) { this.roll = roll; }
    }
}
