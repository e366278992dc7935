// Stand-in for the host (Minecraft): steps a mob straight towards its goal, at its speed, each tick.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Entity goal;
    private double speed;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    /**
     * Always accepts; the game computes a path and returns false when none is found.
     */
    public boolean m_5624_(Entity entity, double speed) {
        this.goal = entity;
        this.speed = speed;
        return true;
    }

    public void m_26573_() {
        goal = null;
    }

    public void m_7638_() {
        if (goal == null || goal.m_213877_()) return;
        Vec3 line = goal.m_20182_().m_82546_(mob.m_20182_());
        double step = Math.min(speed * mob.m_21133_(Attributes.f_22279_), Math.max(0, line.m_82553_() - 1));
        Vec3 direction = line.m_82541_();
        mob.m_6027_(mob.m_20185_() + direction.f_82479_ * step, mob.m_20186_() + direction.f_82480_ * step, mob.m_20189_() + direction.f_82481_ * step);
    }
}
