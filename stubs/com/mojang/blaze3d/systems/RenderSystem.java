// Stand-in for the host (Minecraft/Forge client): render state calls.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    public static ResourceLocation shaderTexture;

    public static void disableDepthTest() {
    }

    public static void enableDepthTest() {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void setShader(Supplier<ShaderInstance> shader) {
        shader.get();
    }

    /**
     * Ignores the slot and keeps one texture, where the game binds a texture per slot.
     */
    public static void setShaderTexture(int slot, ResourceLocation tex) {
        shaderTexture = tex;
        String path = "assets/" + tex.m_135827_() + "/" + tex.m_135815_();
        if (RenderSystem.class.getClassLoader().getResource(path) == null) System.out.println("missing texture " + tex);
    }
}
