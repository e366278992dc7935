// Stand-in for the host (Minecraft/Forge client): pose matrix stack.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();
    private Pose pose = new Pose();

    public void m_85836_() {
        Pose pushed = new Pose();
        pushed.matrix.set(pose.matrix);
        poses.push(pose);
        pose = pushed;
    }

    public void m_85849_() {
        pose = poses.pop();
    }

    public void m_252880_(float x, float y, float z) {
        pose.matrix.translate(x, y, z);
    }

    public PoseStack.Pose m_85850_() {
        return pose;
    }

    /**
     * Holds only the position matrix, where the game's pose also carries a normal matrix.
     */
    public static final class Pose {
        private final Matrix4f matrix = new Matrix4f();

        public Matrix4f m_252922_() {
            return matrix;
        }
    }
}
