/*
 * Implements a mob that shadows one player and reacts when that player looks at it. Stalkers come
 * from spawnNewStalker, triggered by a rare roll on each server player tick; a stalker that has no
 * target adopts the nearest player on its first tick. The static activeStalkers map, shared by all
 * stalkers, keeps one entry per player UUID: spawnNewStalker refuses a second stalker, adoption
 * removes the one it displaces, and getActiveStalker prunes removed ones. Each tick a stalker
 * closes to within STALKING_DISTANCE. Being looked at calls onSpotted, which either starts a timed
 * attack that ends with the stalker gone or leaves a structure and removes it.
 */
package com.example.examplemod;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Follows one player at a distance; when that player looks at it, it either attacks or vanishes
 */
@Mod.EventBusSubscriber(modid = "lurkingdepths")
public class StalkerEntity extends PathfinderMob {
    /**
     * One generator is shared by every stalker and by the static spawn roll.
     */
    private static final RandomSource random = RandomSource.m_216327_();

    // One active stalker per player
    private static final Map<UUID, StalkerEntity> activeStalkers = new HashMap<>();
    /**
     * Static, so switching it affects the messages of every stalker and of spawnNewStalker at
     * once.
     */
    private static boolean debugMode = false;

    /**
     * At 0.0002 a player waits 1 / 0.0002 = 5000 ticks on average for the roll to hit.
     */
    private static final float NATURAL_SPAWN_CHANCE = 0.0002f; // Per player tick, for a player without a stalker
    /**
     * At 0.002 this averages one attempt per 500 night ticks for each stalker.
     */
    private static final float NIGHT_SOUND_CHANCE = 0.002f;    // Per stalker tick at night
    private static final int MIN_SPAWN_DISTANCE = 24;
    private static final int MAX_SPAWN_DISTANCE = 40;
    private static final double STALKING_DISTANCE = 20.0;     // Closes in when farther than this
    private static final double ATTACK_REACH = 2.0;
    private static final int ATTACK_INTERVAL = 20;            // Ticks between hits
    /**
     * A dot product above 0.95 between unit vectors puts the stalker within about 18 degrees
     * (arccos 0.95) of the player's view direction.
     */
    private static final double SPOTTED_DOT = 0.95;           // How straight the player must look at it

    /**
     * Null until spawnNewStalker sets it or the first tick adopts the nearest player; every later
     * step of the tick relies on it being set.
     */
    private Player target;
    private int attackTicks = 0; // Ticks left of the current attack, 0 while stalking

    public StalkerEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 40.0)
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22281_, 3.0)
                .m_22268_(Attributes.f_22277_, 64.0);
    }

    public static boolean getDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean mode) {
        debugMode = mode;
    }

    /**
     * The player's live stalker, or null; a removed one is dropped
     */
    public static StalkerEntity getActiveStalker(ServerPlayer player) {
        // Entries are pruned lazily: a removed stalker stays in the map until its player is next
        // looked up, and that lookup drops it and answers null.
        StalkerEntity stalker = activeStalkers.get(player.m_20148_());
        if (stalker != null && stalker.m_213877_()) {
            activeStalkers.remove(player.m_20148_());
            return null;
        }
        return stalker;
    }

    /**
     * Spawns a stalker on the ground behind the player, unless the player already has one
     */
    public static void spawnNewStalker(ServerPlayer player) {
        // Goes through getActiveStalker, so a stalker that has already been removed does not block
        // a new one.
        if (getActiveStalker(player) != null) {
            return;
        }
        // Behind the player within ±60 degrees
        double angle = Math.toRadians(player.m_146908_() + 180.0f + random.m_188503_(121) - 60);
        // MIN_SPAWN_DISTANCE plus a random share of the 16 blocks up to MAX_SPAWN_DISTANCE.
        double distance = MIN_SPAWN_DISTANCE + random.m_188500_() * (MAX_SPAWN_DISTANCE - MIN_SPAWN_DISTANCE);
        // With a rotation of 0 and a draw of 60 (offset zero), the angle is 180°: sin is 0 and cos
        // is −1, so x stays and z drops by distance, putting the stalker on the −z side.
        double x = player.m_20185_() - Math.sin(angle) * distance;
        double z = player.m_20189_() + Math.cos(angle) * distance;
        // Only x and z are random; y is taken from the MOTION_BLOCKING heightmap at the floored
        // column, not from the player's height.
        int y = player.m_284548_().m_6924_(Heightmap.Types.MOTION_BLOCKING, (int) Math.floor(x), (int) Math.floor(z));

        StalkerEntity stalker = new StalkerEntity(ExperimentMod.STALKER_ENTITY.get(), player.m_284548_());
        stalker.m_6027_(x, y, z);
        // The target and the map entry are set before the entity is added, so its first tick skips
        // the nearest-player search.
        stalker.target = player;
        activeStalkers.put(player.m_20148_(), stalker);
        player.m_284548_().m_7967_(stalker);

        if (debugMode) {
            player.m_213846_(Component.m_237113_(String.format("Stalker spawned at %.1f, %d, %.1f (%.1f blocks away)", x, y, z, distance)));
        }
    }

    // Natural spawning: now and then a player without a stalker gets one
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only END-phase ticks of server players roll, so each player gets one roll per tick.
        if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer player
                && random.m_188501_() < NATURAL_SPAWN_CHANCE) {
            spawnNewStalker(player);
        }
    }

    /**
     * Chance to attack when spotted, growing from the base to the maximum over TIME_UNTIL_FULL_AGGRESSION ticks
     */
    static double getAttackChance(int age) {
        double base = Config.STALKER_BASE_ATTACK_CHANCE.get();
        // The cast avoids integer division, which would keep progress at 0 until age reached the
        // full time. Example: with base 0.1, maximum 0.5, a full time of 24000 and age 12000,
        // progress is 0.5 and the chance is 0.1 + 0.4 × 0.5 = 0.3. Any age past the full time
        // gives the maximum.
        double progress = Math.min(1.0, (double) age / Config.TIME_UNTIL_FULL_AGGRESSION.get());
        return base + (Config.STALKER_MAX_ATTACK_CHANCE.get() - base) * progress;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // When the level's f_46443_ flag is set, the tick stops after super, so targeting, the
        // static map, attacks and sounds are handled only in the other case.
        if (this.m_9236_().f_46443_) {
            return;
        }
        // Without a target (spawned by command or loaded from a save) it takes the nearest player
        if (target == null) {
            Player nearest = this.m_9236_().m_45930_(this, 64.0);
            if (nearest == null) {
                this.m_146870_();
                return;
            }
            // put returns the stalker this one replaces; that one is removed, so a player never
            // keeps two tracked stalkers.
            StalkerEntity previous = activeStalkers.put(nearest.m_20148_(), this);
            if (previous != null && previous != this) {
                previous.m_146870_();
            }
            target = nearest;
        }
        // A target that is gone or fails m_6084_() ends the stalker at once, instead of leaving it
        // to stalk nothing.
        if (target.m_213877_() || !target.m_6084_()) {
            this.m_146870_();
            return;
        }

        this.m_21563_().m_24960_(target, 30.0f, 30.0f);
        // During an attack the tick returns early, so there is no stalking, spotting check or
        // night sound until attackTicks runs out.
        if (attackTicks > 0) {
            attack();
            return;
        }

        // The stalker only moves while farther than 20 blocks; at or within that it stops, and
        // with movement disabled it always stops.
        if (!Config.DISABLE_STALKER_MOVEMENT.get() && this.m_20270_(target) > STALKING_DISTANCE) {
            this.m_21573_().m_5624_(target, Config.STALKER_MOVEMENT_SPEED.get());
        } else {
            this.m_21573_().m_26573_();
        }

        // A look takes priority: the night sound is only rolled on ticks when the stalker is not
        // being looked at and m_46462_() is true.
        if (isLookedAtByTarget()) {
            onSpotted();
        } else if (this.m_9236_().m_46462_() && random.m_188501_() < NIGHT_SOUND_CHANCE) {
            tryPlayNightSound();
        }
    }

    private boolean isLookedAtByTarget() {
        Vec3 toStalker = this.m_146892_().m_82546_(target.m_146892_()).m_82541_();
        // Both conditions must hold; the dot product is tested first, so m_142582_ only runs when
        // the stalker is inside the view cone.
        return target.m_20252_(1.0f).m_82541_().m_82526_(toStalker) > SPOTTED_DOT && target.m_142582_(this);
    }

    // Spotted: attack, or vanish and leave a structure behind the player
    private void onSpotted() {
        // The age passed in is the target's f_19797_, not the stalker's own, so the chance follows
        // the target's value.
        if (!Config.DISABLE_STALKER_ATTACKS.get() && random.m_188500_() < getAttackChance(target.f_19797_)) {
            int minTime = Config.STALKER_MIN_ATTACK_TIME.get();
            // Same spread rule as the error delay: the bound is max(0, MAX − MIN) + 1, so with MIN
            // and MAX both 40 the attack lasts exactly 40 ticks.
            attackTicks = minTime + random.m_188503_(Math.max(0, Config.STALKER_MAX_ATTACK_TIME.get() - minTime) + 1);
            tryPlayAbruptSound();
            debugMessage("Stalker attacks for " + attackTicks + " ticks");
            return;
        }
        debugMessage("Stalker vanished");
        // Only a ServerPlayer target gets a structure; the stalker is removed either way.
        if (target instanceof ServerPlayer player) {
            AmbientHorrorHandler.spawnStructure(player, player.m_284548_(), player.m_20183_());
        }
        this.m_146870_();
    }

    private void attack() {
        if (!Config.DISABLE_STALKER_MOVEMENT.get()) {
            this.m_21573_().m_5624_(target, Config.STALKER_ATTACK_SPEED.get());
        }
        // The hit check runs before the decrement, so with attackTicks at 45 the values checked
        // are 45 down to 1. Hits can then land only at 40 and 20, each needing the target within 2
        // blocks.
        if (attackTicks % ATTACK_INTERVAL == 0 && this.m_20270_(target) <= ATTACK_REACH) {
            target.m_6469_(this.m_269291_().m_269333_(this), Config.STALKER_ATTACK_DAMAGE.get().floatValue());
        }
        // The attack ends with the stalker gone
        if (--attackTicks == 0) {
            debugMessage("Stalker attack ended");
            this.m_146870_();
        }
    }

    public void tryPlayNightSound() {
        // Public, so it guards against a stalker with no target; the tick itself only calls it
        // after one is set.
        if (Config.DISABLE_STALKER_SOUNDS.get() || target == null) {
            return;
        }
        // Picks one of ten indexes and hands it, together with the target, to
        // AmbientHorrorHandler.
        AmbientHorrorHandler.playSpecificSound(target, random.m_188503_(10));
    }

    public void tryPlayAbruptSound() {
        if (Config.DISABLE_STALKER_SOUNDS.get()) {
            return;
        }
        this.m_9236_().m_5594_(null, this.m_20183_(), ExperimentMod.HORROR_SOUND2.get(), SoundSource.HOSTILE, 1.0f, 1.0f);
    }

    private void debugMessage(String message) {
        if (debugMode) {
            // target is always set here, since every caller runs after the tick's null check.
            target.m_213846_(Component.m_237113_(message));
        }
    }
}
