package com.example.examplemod;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class Config {
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    // Version tracking
    public static ForgeConfigSpec.IntValue CONFIG_VERSION;
    private static final int CURRENT_CONFIG_VERSION = 1;

    // Debug settings
    public static ForgeConfigSpec.BooleanValue DEBUG_MODE;

    // Feature toggles
    public static ForgeConfigSpec.BooleanValue ENABLE_AMBIENT_SOUNDS;
    public static ForgeConfigSpec.BooleanValue ENABLE_HORROR_STRUCTURES;
    public static ForgeConfigSpec.BooleanValue ENABLE_LIGHT_FLICKER;
    public static ForgeConfigSpec.BooleanValue ENABLE_TIME_MANIPULATION;
    public static ForgeConfigSpec.BooleanValue ENABLE_CORRUPTED_MUSIC;

    // Error message settings
    public static ForgeConfigSpec.DoubleValue ERROR_CHANCE;
    public static ForgeConfigSpec.IntValue MIN_ERROR_DELAY;
    public static ForgeConfigSpec.IntValue MAX_ERROR_DELAY;

    // Horror event settings
    public static ForgeConfigSpec.DoubleValue AMBIENT_SOUND_CHANCE;
    public static ForgeConfigSpec.DoubleValue STRUCTURE_SPAWN_CHANCE;
    public static ForgeConfigSpec.DoubleValue LIGHT_FLICKER_CHANCE;

    // Stalker settings
    public static ForgeConfigSpec.DoubleValue STALKER_BASE_ATTACK_CHANCE;
    public static ForgeConfigSpec.DoubleValue STALKER_MAX_ATTACK_CHANCE;
    public static ForgeConfigSpec.IntValue STALKER_MIN_ATTACK_TIME;
    public static ForgeConfigSpec.IntValue STALKER_MAX_ATTACK_TIME;
    public static ForgeConfigSpec.DoubleValue STALKER_MOVEMENT_SPEED;
    public static ForgeConfigSpec.DoubleValue STALKER_ATTACK_SPEED;
    public static ForgeConfigSpec.DoubleValue STALKER_ATTACK_DAMAGE;
    public static ForgeConfigSpec.IntValue TIME_UNTIL_FULL_AGGRESSION;

    public static ForgeConfigSpec.BooleanValue DISABLE_STALKER_ATTACKS;
    public static ForgeConfigSpec.BooleanValue DISABLE_STALKER_MOVEMENT;
    public static ForgeConfigSpec.BooleanValue DISABLE_STALKER_SOUNDS;



    static {
        // Version tracking
        BUILDER.push("Version");
        CONFIG_VERSION = BUILDER
                .comment("Config version - DO NOT EDIT")
                .defineInRange("version", CURRENT_CONFIG_VERSION, 0, Integer.MAX_VALUE);
        BUILDER.pop();

        // Debug Settings
        BUILDER.push("Debug Settings");
        DEBUG_MODE = BUILDER
                .comment("Enable debug mode for additional logging and testing features")
                .define("debugMode", false);
        BUILDER.pop();
        
        // Feature Toggles
        BUILDER.push("Feature Toggles");
        ENABLE_AMBIENT_SOUNDS = BUILDER
                .comment("Enable ambient sound effects")
                .define("enableAmbientSounds", true);
        ENABLE_HORROR_STRUCTURES = BUILDER
                .comment("Enable horror structure spawning")
                .define("enableHorrorStructures", true);
        ENABLE_LIGHT_FLICKER = BUILDER
                .comment("Enable light flicker effects")
                .define("enableLightFlicker", true);
        ENABLE_TIME_MANIPULATION = BUILDER
                .comment("Enable time manipulation effects")
                .define("enableTimeManipulation", true);
        ENABLE_CORRUPTED_MUSIC = BUILDER
                .comment("Enable corrupted music effects")
                .define("enableCorruptedMusic", true);
        BUILDER.pop();

        // Error message settings
        BUILDER.push("Error Message Settings");
        ERROR_CHANCE = BUILDER
                .comment("Chance of error message appearing per tick")
                .defineInRange("errorChance", 0.0002, 0.0, 1.0);
        MIN_ERROR_DELAY = BUILDER
                .comment("Minimum ticks between error messages")
                .defineInRange("minErrorDelay", 6000, 0, Integer.MAX_VALUE);
        MAX_ERROR_DELAY = BUILDER
                .comment("Maximum ticks between error messages")
                .defineInRange("maxErrorDelay", 12000, 0, Integer.MAX_VALUE);
        BUILDER.pop();

        // Horror event settings
        BUILDER.push("Horror Event Settings");
        AMBIENT_SOUND_CHANCE = BUILDER
                .comment("Chance of ambient sound playing per tick")
                .defineInRange("ambientSoundChance", 0.0007, 0.0, 1.0);
        STRUCTURE_SPAWN_CHANCE = BUILDER
                .comment("Chance of horror structure spawning per tick")
                .defineInRange("structureSpawnChance", 0.0005, 0.0, 1.0);
        LIGHT_FLICKER_CHANCE = BUILDER
                .comment("Chance of light flickering per tick")
                .defineInRange("lightFlickerChance", 0.0003, 0.0, 1.0);
        BUILDER.pop();

        // Stalker settings
        BUILDER.push("Stalker Settings");
        STALKER_BASE_ATTACK_CHANCE = BUILDER
                .comment("Base chance for the Stalker to attack when spotted")
                .defineInRange("baseAttackChance", 0.05, 0.0, 1.0);
        STALKER_MAX_ATTACK_CHANCE = BUILDER
                .comment("Maximum chance for the Stalker to attack when spotted")
                .defineInRange("maxAttackChance", 0.6, 0.0, 1.0);
        STALKER_MIN_ATTACK_TIME = BUILDER
                .comment("Minimum duration of a Stalker attack in ticks (20 ticks = 1 second)")
                .defineInRange("minAttackTime", 300, 20, 1200);
        STALKER_MAX_ATTACK_TIME = BUILDER
                .comment("Maximum duration of a Stalker attack in ticks (20 ticks = 1 second)")
                .defineInRange("maxAttackTime", 400, 20, 1200);
        STALKER_MOVEMENT_SPEED = BUILDER
                .comment("Base movement speed of the Stalker")
                .defineInRange("movementSpeed", 0.7, 0.1, 2.0);
        STALKER_ATTACK_SPEED = BUILDER
                .comment("Movement speed of the Stalker during attacks")
                .defineInRange("attackSpeed", 0.9, 0.1, 2.0);
        STALKER_ATTACK_DAMAGE = BUILDER
                .comment("Base attack damage of the Stalker")
                .defineInRange("attackDamage", 3.0, 1.0, 20.0);
        TIME_UNTIL_FULL_AGGRESSION = BUILDER
                .comment("Time in ticks until Stalker reaches maximum aggression (144000 = 2 hours)")
                .defineInRange("timeUntilFullAggression", 144000, 1200, 288000);
        BUILDER.pop();
        BUILDER.push("Cinematic Mode");
        DISABLE_STALKER_ATTACKS = BUILDER
                .comment("Prevent the Stalker from attacking (for cinematics)")
                .define("disableStalkerAttacks", false);
        DISABLE_STALKER_MOVEMENT = BUILDER
                .comment("Prevent the Stalker from moving (for cinematics)")
                .define("disableStalkerMovement", false);
        DISABLE_STALKER_SOUNDS = BUILDER
                .comment("Prevent the Stalker from making sounds (for cinematics)")
                .define("disableStalkerSounds", false);
        BUILDER.pop();

        SPEC = BUILDER.build();
    }

    public static void register() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SPEC);
    }

    /**
     * Reset all config values to their defaults
     * This can be called when the config version changes to ensure users get new default values
     */
    public static void resetAllToDefault() {
        // Debug settings
        DEBUG_MODE.set(false);

        // Feature toggles
        ENABLE_AMBIENT_SOUNDS.set(true);
        ENABLE_HORROR_STRUCTURES.set(true);
        ENABLE_LIGHT_FLICKER.set(true);
        ENABLE_TIME_MANIPULATION.set(true);
        ENABLE_CORRUPTED_MUSIC.set(true);

        // Error message settings
        ERROR_CHANCE.set(0.0002);
        MIN_ERROR_DELAY.set(6000);
        MAX_ERROR_DELAY.set(12000);

        // Horror event settings
        AMBIENT_SOUND_CHANCE.set(0.0007);
        STRUCTURE_SPAWN_CHANCE.set(0.0005);
        LIGHT_FLICKER_CHANCE.set(0.0003);

        // Stalker settings
        STALKER_BASE_ATTACK_CHANCE.set(0.05);
        STALKER_MAX_ATTACK_CHANCE.set(0.6);
        STALKER_MIN_ATTACK_TIME.set(300);
        STALKER_MAX_ATTACK_TIME.set(400);
        STALKER_MOVEMENT_SPEED.set(0.7);
        STALKER_ATTACK_SPEED.set(0.9);
        STALKER_ATTACK_DAMAGE.set(3.0);
        TIME_UNTIL_FULL_AGGRESSION.set(144000);

        // Cinematic mode
        DISABLE_STALKER_ATTACKS.set(false);
        DISABLE_STALKER_MOVEMENT.set(false);
        DISABLE_STALKER_SOUNDS.set(false);

        // Set the current version
        CONFIG_VERSION.set(CURRENT_CONFIG_VERSION);
    }

    /**
     * Check if config needs to be reset due to version change
     */
    public static void checkVersion() {
        int savedVersion = CONFIG_VERSION.get();
        if (savedVersion < CURRENT_CONFIG_VERSION) {
            // Config needs reset
            resetAllToDefault();
        }
    }
}
