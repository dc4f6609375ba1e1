// Stand-in for Minecraft 1.20.1 (Blaze3D): a plain stand-in so the mod builds and runs here, not the real thing.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.NoSuchElementException;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** A stack of pose matrices; pushes and pops are counted so a test can see they balance. */
public class PoseStack {
    private final Deque<Matrix4f> stack = new ArrayDeque<>();
    private int pushes;
    private int pops;

    public PoseStack() {
        stack.add(new Matrix4f());
    }

    /** pushPose */
    public void m_85836_() {
        stack.addLast(new Matrix4f(stack.getLast()));
        pushes++;
    }

    /** popPose */
    public void m_85849_() {
        if (stack.size() == 1) throw new NoSuchElementException("popPose without pushPose");
        stack.removeLast();
        pops++;
    }

    /** translate */
    public void m_85837_(double x, double y, double z) {
        stack.getLast().translate((float) x, (float) y, (float) z);
    }

    /** scale */
    public void m_85841_(float x, float y, float z) {
        stack.getLast().scale(x, y, z);
    }

    /** mulPose */
    public void m_252781_(Quaternionf rotation) {
        stack.getLast().rotate(rotation);
    }

    /** The current pose matrix. */
    public Matrix4f last() {
        return stack.getLast();
    }

    public int depth() {
        return stack.size() - 1;
    }

    public int pushCount() {
        return pushes;
    }

    public int popCount() {
        return pops;
    }
}
