// Stand-in for the host (Minecraft/Forge client): baked model part.
package net.minecraft.client.model.geom;

public class ModelPart {
}
