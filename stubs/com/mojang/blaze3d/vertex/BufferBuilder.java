// Stand-in for the host (Minecraft/Forge client): vertex buffer builder.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder implements VertexConsumer {
    private VertexFormat.Mode mode;
    private int count;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        if (this.mode != null) throw new IllegalStateException("Already building!");
        this.mode = mode;
        count = 0;
    }

    /**
     * Transforms the position but stores nothing, and uv and colour are ignored; the game writes
     * each of them into the buffer.
     */
    public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
        matrix.transformPosition(new Vector3f(x, y, z));
        return this;
    }

    public VertexConsumer m_7421_(float u, float v) {
        return this;
    }

    public VertexConsumer m_85950_(float r, float g, float b, float a) {
        return this;
    }

    public void m_5752_() {
        count++;
    }

    public BufferBuilder.RenderedBuffer m_231175_() {
        if (mode == null) throw new IllegalStateException("Not building!");
        RenderedBuffer r = new RenderedBuffer(mode, count);
        mode = null;
        return r;
    }

    public static class RenderedBuffer {
        public final VertexFormat.Mode mode;
        public final int vertexCount;

        RenderedBuffer(VertexFormat.Mode mode, int vertexCount) {
            this.mode = mode;
            this.vertexCount = vertexCount;
        }
    }
}
