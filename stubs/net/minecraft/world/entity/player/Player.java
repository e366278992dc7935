// Stand-in for the host (Minecraft): a player; chat it receives is printed.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;

    protected Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    @Override
    public float m_20192_() {
        return 1.62f;
    }

    /**
     * Prints the text; the game's server player sends it to the client.
     */
    public void m_213846_(Component message) {
        System.out.println("[" + name + "'s chat] " + message.getString());
    }
}
