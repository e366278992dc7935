// Stand-in for the host (Minecraft/Forge client): vertex format.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public final String name;

    public VertexFormat(String name) {
        this.name = name;
    }

    public enum Mode {
        LINES, TRIANGLES, QUADS
    }
}
