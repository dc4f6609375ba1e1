// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.client;

/** A key binding whose held state and pending clicks are set by the host. */
public class KeyMapping {
    private final String name;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, int defaultKey, String category) {
        this.name = name;
    }

    /** isDown */
    public boolean m_90857_() {
        return down;
    }

    /** consumeClick: true once per pending click. */
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** Host: press (true) or release (false); a press also counts one click. */
    public void setDown(boolean down) {
        if (down && !this.down) clickCount++;
        this.down = down;
    }

    /** Host: a press and release between two ticks. */
    public void click() {
        clickCount++;
    }

    public String getName() {
        return name;
    }
}
