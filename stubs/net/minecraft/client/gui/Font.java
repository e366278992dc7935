// Stand-in for the host (Minecraft/Forge client): font.
package net.minecraft.client.gui;

public class Font {
}
