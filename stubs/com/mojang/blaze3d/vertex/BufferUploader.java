// Stand-in for the host (Minecraft/Forge client): buffer upload and draw.
package com.mojang.blaze3d.vertex;

public class BufferUploader {
    public static int batches;
    public static int vertices;

    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
        batches++;
        vertices += buffer.vertexCount;
    }
}
