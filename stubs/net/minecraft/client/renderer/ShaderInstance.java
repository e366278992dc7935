// Stand-in for the host (Minecraft/Forge client): shader program.
package net.minecraft.client.renderer;

public class ShaderInstance {
    public final String name;

    public ShaderInstance(String name) {
        this.name = name;
    }
}
