/*
 * Sets up the mod. The constructor attaches the deferred entity and sound registers to the mod
 * event bus, registers the config, and points the mod list's config button at FeatureToggleScreen.
 * Static handlers on the mod bus then do three things: register the glitch packet and check the
 * config version at common setup, and give the stalker type its attributes. A nested Forge-bus
 * handler adds the debug commands, and a client-only nested handler binds the stalker renderer.
 * The RegistryObject fields read by these handlers only hold values once the registers have fired
 * on the mod bus, so the constructor must attach them first.
 */
package com.example.examplemod;

import com.example.examplemod.config.FeatureToggleScreen;
import com.example.examplemod.network.GlitchEffectPacket;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(ExperimentMod.MODID)
@Mod.EventBusSubscriber(modid = ExperimentMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ExperimentMod {
    public static final String MODID = "lurkingdepths";

    /**
     * Both registers are keyed to MODID, so every entry lands in the lurkingdepths namespace, e.g.
     * lurkingdepths:stalker.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MODID);
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MODID);

    /**
     * The supplier runs only when the register fires; StalkerEntity::new fits the constructor that
     * takes the type and the level.
     */
    public static final RegistryObject<EntityType<StalkerEntity>> STALKER_ENTITY = ENTITY_TYPES.register("stalker",
            () -> EntityType.Builder.m_20704_(StalkerEntity::new, MobCategory.MONSTER).m_20699_(0.6f, 1.95f).m_20712_("stalker"));
    /**
     * Each sound uses the same path for its registry name and for the location it is built from,
     * horror1 here and horror2 below.
     */
    public static final RegistryObject<SoundEvent> HORROR_SOUND1 = SOUND_EVENTS.register("horror1",
            () -> SoundEvent.m_262824_(new ResourceLocation(MODID, "horror1")));
    public static final RegistryObject<SoundEvent> HORROR_SOUND2 = SOUND_EVENTS.register("horror2",
            () -> SoundEvent.m_262824_(new ResourceLocation(MODID, "horror2")));

    public ExperimentMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Without these two calls the RegistryObject fields never get values, and the get() calls
        // in the handlers below would fail.
        ENTITY_TYPES.register(modEventBus);
        SOUND_EVENTS.register(modEventBus);
        Config.register();
        // The Config button in the mod list opens the feature toggles
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, parent) -> FeatureToggleScreen.create(parent, minecraft)));
    }

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // Packet registration is queued with enqueueWork instead of running directly inside the
        // setup event, which Forge may process off the main thread.
        event.enqueueWork(() -> GlitchEffectPacket.register(0));
        Config.checkVersion();
    }

    @SubscribeEvent
    public static void onAttributeCreation(EntityAttributeCreationEvent event) {
        // The stalker type is paired here with the attribute set built from
        // StalkerEntity.createAttributes(), which is where its health and other values come from.
        event.put(STALKER_ENTITY.get(), StalkerEntity.createAttributes().m_22265_());
    }

    /**
     * No bus is named here, so these handlers go on the Forge event bus, where command
     * registration is posted.
     */
    @Mod.EventBusSubscriber(modid = MODID)
    public static class ForgeEvents {
        @SubscribeEvent
        public static void onRegisterCommands(RegisterCommandsEvent event) {
            DebugCommands.register(event.getDispatcher());
        }
    }

    /**
     * Limited to the client distribution, so the renderer classes are only loaded there.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        private static final ResourceLocation STALKER_TEXTURE = new ResourceLocation(MODID, "textures/entity/stalker.png");

        @SubscribeEvent
        public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(STALKER_ENTITY.get(), context ->
                    new HumanoidMobRenderer<StalkerEntity, HumanoidModel<StalkerEntity>>(context,
                            new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)), 0.5f) {
                        // Every stalker gets the one fixed texture location, whatever its state.
                        @Override
                        public ResourceLocation m_5478_(StalkerEntity entity) {
                            return STALKER_TEXTURE;
                        }
                    });
        }
    }
}
