// Stand-in for the host (Minecraft): something that lives in a level, with a position, a view and a tick.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private RemovalReason removalReason;
    public int f_19797_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public Level m_9236_() {
        return level;
    }

    /**
     * Uses the type id as the name; the game gives the custom name or the type's translated name.
     */
    public Component m_7755_() {
        return Component.m_237113_(type.toString());
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    /**
     * Sets only the coordinates; the game also moves the bounding box and cached block position.
     */
    public void m_6027_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_146884_(Vec3 pos) {
        m_6027_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public UUID m_20148_() {
        return uuid;
    }

    /**
     * Only counts ticks; the game's tick also handles fire, air, portals and fluids.
     */
    public void m_8119_() {
        f_19797_++;
    }

    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    public void m_142687_(RemovalReason reason) {
        if (removalReason != null) return;
        removalReason = reason;
        // The printout is extra; the game prints nothing here.
        System.out.println("entity " + m_7755_().getString() + " removed (" + reason + ")");
    }

    public boolean m_213877_() {
        return removalReason != null;
    }

    public boolean m_6084_() {
        return !m_213877_();
    }

    public float m_20270_(Entity other) {
        return (float) other.m_20182_().m_82546_(m_20182_()).m_82553_();
    }

    public float m_20192_() {
        return type.height * 0.85f;
    }

    public Vec3 m_146892_() {
        return m_20182_().m_82520_(0, m_20192_(), 0);
    }

    public Vec3 m_20252_(float partialTick) {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    @Override
    public String toString() {
        return m_7755_().getString();
    }

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
    }
}
