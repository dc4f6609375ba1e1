// Stand-in for Minecraft 1.20.1: a plain stand-in so the mod builds and runs here, not the real thing.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/** A baked model part: pivot, rotation, boxes and named children. Positions are in pixels (1/16 block). */
public final class ModelPart {
    public float x, y, z;
    /** xRot, yRot, zRot (radians) */
    public float f_104203_, f_104204_, f_104205_;
    public boolean visible = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public void loadPose(PartPose pose) {
        x = pose.x; y = pose.y; z = pose.z;
        f_104203_ = pose.xRot; f_104204_ = pose.yRot; f_104205_ = pose.zRot;
    }

    /** copyFrom: pivot and rotation of another part. */
    public void m_104315_(ModelPart other) {
        x = other.x; y = other.y; z = other.z;
        f_104203_ = other.f_104203_; f_104204_ = other.f_104204_; f_104205_ = other.f_104205_;
    }

    public void translateAndRotate(PoseStack poseStack) {
        poseStack.m_85837_(x / 16.0F, y / 16.0F, z / 16.0F);
        if (f_104203_ != 0 || f_104204_ != 0 || f_104205_ != 0) {
            poseStack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        }
    }

    /** render: this part's boxes and its children, in the given colour. */
    public void m_104306_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                          float red, float green, float blue, float alpha) {
        if (!visible) return;
        poseStack.m_85836_();
        translateAndRotate(poseStack);
        for (Cube cube : cubes) cube.emit(poseStack.last(), buffer, packedLight, packedOverlay, red, green, blue, alpha);
        for (ModelPart child : children.values()) {
            child.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
        poseStack.m_85849_();
    }

    /** A box from (minX,minY,minZ) to (maxX,maxY,maxZ) in pixels; u, v are its texture corner (0..1). */
    public record Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ, float u, float v) {
        /** Emits the eight corners, transformed by the pose. */
        void emit(Matrix4f pose, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
            for (int i = 0; i < 8; i++) {
                Vector3f p = pose.transformPosition(new Vector3f(
                        ((i & 1) == 0 ? minX : maxX) / 16.0F,
                        ((i & 2) == 0 ? minY : maxY) / 16.0F,
                        ((i & 4) == 0 ? minZ : maxZ) / 16.0F));
                buffer.vertex(p.x, p.y, p.z, r, g, b, a, u, v, overlay, light);
            }
        }
    }
}
