// Stand-in for the host (Minecraft): a kind of entity, its size and how to make one.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * There is no create method, so the stored factory is never called.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<Player> f_20532_ = new EntityType<>(null, "player", 0.6f, 1.8f);
    private final EntityFactory<T> factory;
    private final String id;
    final float width;
    final float height;

    private EntityType(EntityFactory<T> factory, String id, float width, float height) {
        this.factory = factory;
        this.id = id;
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return id;
    }

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6f;
        private float height = 1.8f;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /**
         * The category is ignored here; the game stores it on the built type.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, id, width, height);
        }
    }
}
