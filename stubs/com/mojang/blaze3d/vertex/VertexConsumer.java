// Stand-in for the host (Minecraft/Forge client): vertex sink.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    VertexConsumer m_7421_(float u, float v);

    VertexConsumer m_85950_(float r, float g, float b, float a);

    void m_5752_();
}
