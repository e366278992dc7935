// Stand-in for the host (Minecraft/Forge client): base entity renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected EntityRenderer(EntityRendererProvider.Context ctx) {
    }

    public abstract ResourceLocation m_5478_(T entity);
}
