// Stand-in for the host (Minecraft): turns a mob to face an entity.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    private final Mob mob;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    /**
     * Snaps at once, ignoring both limits; the game turns gradually within them.
     */
    public void m_24960_(Entity entity, float maxYawChange, float maxPitchChange) {
        Vec3 line = entity.m_146892_().m_82546_(mob.m_146892_());
        mob.m_146922_((float) Math.toDegrees(Math.atan2(line.f_82481_, line.f_82479_)) - 90.0f);
        mob.m_146926_((float) -Math.toDegrees(Math.atan2(line.f_82480_, Math.hypot(line.f_82479_, line.f_82481_))));
    }
}
