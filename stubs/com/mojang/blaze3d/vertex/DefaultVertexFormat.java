// Stand-in for the host (Minecraft/Forge client): built-in vertex formats.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat f_85819_ = new VertexFormat("position_tex_color");
}
