// Stand-in for the host (Minecraft): makes damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    public DamageSource m_269333_(LivingEntity attacker) {
        return new DamageSource("mob", attacker);
    }
}
