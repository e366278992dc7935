// Stand-in for the host (Minecraft): the vanilla sounds the mod plays, named by their fields.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final Holder<SoundEvent> f_12325_ = holder("f_12325_");
    public static final Holder<SoundEvent> f_11689_ = holder("f_11689_");
    public static final SoundEvent f_12374_ = event("f_12374_");
    public static final SoundEvent f_12447_ = event("f_12447_");
    public static final SoundEvent f_12626_ = event("f_12626_");
    public static final SoundEvent f_11747_ = event("f_11747_");
    public static final SoundEvent f_11745_ = event("f_11745_");
    public static final SoundEvent f_12404_ = event("f_12404_");
    public static final SoundEvent f_12432_ = event("f_12432_");
    public static final SoundEvent f_12286_ = event("f_12286_");
    public static final SoundEvent f_12442_ = event("f_12442_");
    public static final SoundEvent f_11993_ = event("f_11993_");
    public static final SoundEvent f_11852_ = event("f_11852_");
    public static final SoundEvent f_11919_ = event("f_11919_");
    public static final SoundEvent f_12627_ = event("f_12627_");
    public static final SoundEvent f_11749_ = event("f_11749_");
    public static final SoundEvent f_12554_ = event("f_12554_");
    public static final SoundEvent f_12598_ = event("f_12598_");
    public static final SoundEvent f_144098_ = event("f_144098_");
    public static final SoundEvent f_12635_ = event("f_12635_");

    /**
     * Each id here is the field's name under the minecraft namespace, not the game's registered
     * sound id.
     */
    private static SoundEvent event(String name) {
        return SoundEvent.m_262824_(new ResourceLocation(name));
    }

    private static Holder<SoundEvent> holder(String name) {
        SoundEvent event = event(name);
        // This holder just wraps the event; the game's holders are registry references.
        return () -> event;
    }
}
