// Stand-in for the host (Minecraft/Forge client): entity renderer factory.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(EntityRendererProvider.Context ctx);

    public static class Context {
        public Context() {
        }

        /**
         * The layer is ignored here; the game bakes its registered geometry.
         */
        public ModelPart m_174023_(ModelLayerLocation layer) {
            return new ModelPart();
        }
    }
}
