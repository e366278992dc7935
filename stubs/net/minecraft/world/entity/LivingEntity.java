// Stand-in for the host (Minecraft): an entity with health and attributes.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = (float) m_21133_(Attributes.f_22276_);
    }

    public double m_21133_(Attribute attribute) {
        AttributeSupplier supplier = DefaultAttributes.m_22297_(this);
        return supplier == null ? attribute.defaultValue() : supplier.m_22245_(attribute);
    }

    public float m_21223_() {
        return health;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Damage comes straight off health; the game also weighs armour, invulnerability ticks and
        // events.
        if (!m_6084_()) return false;
        health = Math.max(0, health - amount);
        System.out.printf("%s hurt by %s for %.1f: health %.1f%n", m_7755_().getString(), source, amount, health);
        if (health <= 0) System.out.println(m_7755_().getString() + " died");
        return true;
    }

    /** Whether nothing sturdy stands between the two pairs of eyes. */
    public boolean m_142582_(Entity other) {
        Vec3 from = m_146892_(), line = other.m_146892_().m_82546_(from);
        // Samples four points per block along the line; the game casts a ray against block
        // collision shapes.
        int steps = (int) Math.ceil(line.m_82553_() * 4);
        for (int i = 1; i < steps; i++) {
            double t = (double) i / steps;
            BlockPos pos = BlockPos.m_274561_(from.f_82479_ + line.f_82479_ * t, from.f_82480_ + line.f_82480_ * t, from.f_82481_ + line.f_82481_ * t);
            if (m_9236_().m_8055_(pos).m_60783_(m_9236_(), pos, null)) return false;
        }
        return true;
    }
}
