// Stand-in for the host (Minecraft): the cause of some damage.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(String type, Entity attacker) {
    @Override
    public String toString() {
        return attacker == null ? type : attacker.m_7755_().getString();
    }
}
