/*
 * Builds a Brigadier command tree rooted at the literal "horror" for manually triggering the mod's
 * effects during testing. Every branch sits behind a requirement that reads Config.DEBUG_MODE, and
 * the stalker branch adds a permission check of its own. Each executor resolves a ServerPlayer
 * from the command source, hands it to StalkerEntity, AmbientHorrorHandler or FakeErrorHandler,
 * sends a feedback message and returns 1. The command holds no state of its own: stalker lookup
 * and the stalker debug flag live in StalkerEntity.
 */
package com.example.examplemod;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;

/**
 * Holds only the static registration method; the dispatcher passed in keeps the tree after the
 * call returns.
 */
public class DebugCommands {
    
    /**
     * Must be given the server's command dispatcher during command registration; the whole
     * "horror" tree is added in one register call, so no partial tree is left behind.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.m_82127_("horror")
                .requires(source -> {
                    // The lambda reads the config value each time the requirement is tested, not
                    // once at build time, so a changed debugMode setting gates the command without
                    // rebuilding the tree.
                    return Config.DEBUG_MODE.get();
                })
                .then(
                    Commands.m_82127_("stalker")
                    .requires(source -> source.m_6761_(2)) // Requires operator permission level 2
                    .then(Commands.m_82127_("spawnatpos")
                            .executes(context -> {
                                // The spawnatpos, spawn and remove executors use m_81375_ to get
                                // the player, while the sound, structure, flicker and error
                                // executors use m_230896_ and test the result for null.
                                ServerPlayer player = context.getSource().m_81375_();

                                // Spawn a stalker at the player's exact position
                                StalkerEntity stalker = new StalkerEntity(ExperimentMod.STALKER_ENTITY.get(), player.m_9236_());

                                // Set position and add to world
                                stalker.m_146884_(player.m_20182_());
                                // The position is set before the entity is handed to m_7967_ on
                                // the player's level, so it enters the world at the player's spot.
                                // Unlike "spawn", no StalkerEntity helper is involved here.
                                player.m_9236_().m_7967_(stalker);

                                // Feedback is passed as a supplier, so the Component is only built
                                // when the message is actually sent.
                                context.getSource().m_288197_(() ->
                                        Component.m_237113_("Spawned stalker at player position"), true);

                                // Returning 1 reports one successful execution to Brigadier; every
                                // executor in this tree returns 1 whatever it did.
                                return 1;
                            }))
                    .then(Commands.m_82127_("spawn")
                        .executes(context -> {
                            // Spawning is delegated to StalkerEntity.spawnNewStalker, so where and
                            // whether a stalker appears is decided there, and the feedback only
                            // says an attempt was made.
                            ServerPlayer player = context.getSource().m_81375_();

                            // Use the method with natural spawning behavior
                            StalkerEntity.spawnNewStalker(player);

                            context.getSource().m_288197_(() ->
                                Component.m_237113_("Attempting to spawn stalker with natural behavior..."), true);

                            return 1;
                        }))
                    .then(Commands.m_82127_("remove")
                        .executes(context -> {
                            // Removal acts on the stalker that StalkerEntity.getActiveStalker
                            // associates with the invoking player, not on every stalker in the
                            // world.
                            ServerPlayer player = context.getSource().m_81375_();

                            // Force remove the active stalker
                            StalkerEntity stalker = StalkerEntity.getActiveStalker(player);
                            // With no active stalker the executor still returns 1 but sends the
                            // "No active stalker found" message through m_81352_ instead of the
                            // broadcast feedback.
                            if (stalker != null) {
                                stalker.m_142687_(Entity.RemovalReason.DISCARDED);
                                context.getSource().m_288197_(() ->
                                    Component.m_237113_("Removed active stalker"), true);
                            } else {
                                context.getSource().m_81352_(Component.m_237113_("No active stalker found"));
                            }

                            return 1;
                        }))
                    .then(Commands.m_82127_("debug")
                            .executes(context -> {
                                // Toggle debug mode
                                boolean newMode = !StalkerEntity.getDebugMode();
                                // This flips the flag held by StalkerEntity, which is separate
                                // from Config.DEBUG_MODE: toggling it never closes access to the
                                // horror command itself.
                                StalkerEntity.setDebugMode(newMode);

                                context.getSource().m_288197_(() ->
                                        Component.m_237113_("Stalker debug mode: " + (newMode ? "enabled" : "disabled")), true);

                                return 1;
                            }))
                )
                .then(Commands.m_82127_("sound")
                    // Sound testing commands
                    .then(Commands.m_82127_("ambient")
                        .executes(ctx -> {
                            // The sound, structure, flicker and error executors run their action
                            // and send feedback only when m_230896_ returns a non-null player;
                            // otherwise they do nothing and still return 1.
                            ServerPlayer player = ctx.getSource().m_230896_();
                            if (player != null) {
                                AmbientHorrorHandler.debugPlaySound(player);
                                ctx.getSource().m_288197_(() -> Component.m_237113_("Played ambient sound"), true);
                            }
                            return 1;
                        }))
                    .then(Commands.m_82127_("night")
                        .executes(ctx -> {
                            ServerPlayer player = ctx.getSource().m_230896_();
                            if (player != null) {
                                // Night and abrupt sounds need an existing stalker; without one
                                // nothing plays and no feedback is sent.
                                StalkerEntity stalker = StalkerEntity.getActiveStalker(player);
                                if (stalker != null) {
                                    stalker.tryPlayNightSound();
                                    ctx.getSource().m_288197_(() -> Component.m_237113_("Played night sound"), true);
                                }
                            }
                            return 1;
                        }))
                    .then(Commands.m_82127_("abrupt")
                        .executes(ctx -> {
                            ServerPlayer player = ctx.getSource().m_230896_();
                            if (player != null) {
                                StalkerEntity stalker = StalkerEntity.getActiveStalker(player);
                                if (stalker != null) {
                                    stalker.tryPlayAbruptSound();
                                    ctx.getSource().m_288197_(() -> Component.m_237113_("Played abrupt sound"), true);
                                }
                            }
                            return 1;
                        }))
                    .then(Commands.m_82127_("horror1")
                        .executes(ctx -> {
                            ServerPlayer player = ctx.getSource().m_230896_();
                            if (player != null) {
                                // Horror sounds 1 and 2 are played straight on the player's level
                                // at the player's block position, in the MASTER category at volume
                                // and pitch 1.0, without going through any handler.
                                player.m_9236_().m_5594_(null, player.m_20183_(),
                                    ExperimentMod.HORROR_SOUND1.get(), SoundSource.MASTER, 1.0F, 1.0F);
                                ctx.getSource().m_288197_(() -> Component.m_237113_("Playing horror sound 1"), true);
                            }
                            return 1;
                        }))
                    .then(Commands.m_82127_("horror2")
                        .executes(ctx -> {
                            ServerPlayer player = ctx.getSource().m_230896_();
                            if (player != null) {
                                player.m_9236_().m_5594_(null, player.m_20183_(),
                                    ExperimentMod.HORROR_SOUND2.get(), SoundSource.MASTER, 1.0F, 1.0F);
                                ctx.getSource().m_288197_(() -> Component.m_237113_("Playing horror sound 2"), true);
                            }
                            return 1;
                        })))
                .then(Commands.m_82127_("structure")
                    // Structure testing commands
                    .executes(ctx -> {
                        // Running "horror structure" with no argument places a randomly chosen
                        // structure through debugSpawnStructure, while adding a type picks one
                        // explicitly.
                        ServerPlayer player = ctx.getSource().m_230896_();
                        if (player != null) {
                            AmbientHorrorHandler.debugSpawnStructure(player);
                            ctx.getSource().m_288197_(() -> Component.m_237113_("Spawned random horror structure"), true);
                        }
                        return 1;
                    })
                    .then(Commands.m_82129_("type", IntegerArgumentType.integer(0, 9))
                        .executes(context -> {
                            ServerPlayer player = context.getSource().m_230896_();
                            // The argument is limited to 0..9 when parsed, so a value outside that
                            // range is rejected before this executor runs.
                            int type = IntegerArgumentType.getInteger(context, "type");
                            if (player != null) {
                                // Builds the structure on the player's level at the player's block
                                // position, so the type number chosen here is passed to the
                                // handler as it stands.
                                AmbientHorrorHandler.spawnSpecificStructure(
                                    player.m_284548_(),
                                    player.m_20183_(),
                                    type
                                );

                                // The labels are only for the feedback text and are indexed by the
                                // same number passed to spawnSpecificStructure; for example type 6
                                // reports "Skull Shrine".
                                String[] typeNames = {
                                    "Red Torch", "Cross", "Sign", "Observer", "Chains",
                                    "Soul Fire", "Skull Shrine", "Cobwebs", "Nether Portal Frame", "Altar Ruins"
                                };
                                // The bounds check keeps the lookup from throwing if the argument
                                // range ever allows more values than there are names.
                                String typeName = type < typeNames.length ? typeNames[type] : "Unknown";

                                context.getSource().m_288197_(() ->
                                    Component.m_237113_("Spawned horror structure: " + typeName), true);
                            }
                            return 1;
                        })))
                .then(Commands.m_82127_("flicker")
                    // Light flicker testing
                    .executes(ctx -> {
                        ServerPlayer player = ctx.getSource().m_230896_();
                        if (player != null) {
                            AmbientHorrorHandler.debugFlickerLight(player);
                            ctx.getSource().m_288197_(() -> Component.m_237113_("Flickered nearby light"), true);
                        }
                        return 1;
                    }))
                .then(Commands.m_82127_("error")
                    // Error message testing
                    .then(Commands.m_82127_("random")
                        .executes(ctx -> {
                            ServerPlayer player = ctx.getSource().m_230896_();
                            if (player != null) {
                                FakeErrorHandler.debugShowRandomError(player);
                                ctx.getSource().m_288197_(() -> Component.m_237113_("Showed random error message"), true);
                            }
                            return 1;
                        }))
                    .then(Commands.m_82129_("index", IntegerArgumentType.integer(0, 39))
                        .executes(ctx -> {
                            ServerPlayer player = ctx.getSource().m_230896_();
                            // The index argument accepts 0..39 and is forwarded unchanged to
                            // FakeErrorHandler.debugShowSpecificError, which decides which message
                            // that number selects.
                            int index = IntegerArgumentType.getInteger(ctx, "index");
                            if (player != null) {
                                FakeErrorHandler.debugShowSpecificError(player, index);
                                ctx.getSource().m_288197_(() ->
                                    Component.m_237113_("Showed error message " + index), true);
                            }
                            return 1;
                        }))
                    .then(Commands.m_82127_("glitch")
                        // Screen glitch testing
                        .then(Commands.m_82129_("type", IntegerArgumentType.integer(0, 3))
                            .executes(ctx -> {
                                // The glitch branch is nested under "error", so the full command
                                // reads "horror error glitch <type>" with a type from 0 to 3.
                                ServerPlayer player = ctx.getSource().m_230896_();
                                int type = IntegerArgumentType.getInteger(ctx, "type");
                                if (player != null) {
                                    // FakeErrorHandler receives the raw type number; the names
                                    // below only label the feedback.
                                    FakeErrorHandler.debugTriggerGlitch(player, type);

                                    String[] glitchNames = {
                                        "Screen Tear", "Color Distortion", "Noise Overlay", "Chromatic Aberration"
                                    };
                                    // The four names match the argument range 0..3; for example
                                    // type 2 reports "Noise Overlay", and the fallback keeps a
                                    // larger type from throwing.
                                    String name = type < glitchNames.length ? glitchNames[type] : "Unknown";

                                    ctx.getSource().m_288197_(() ->
                                        Component.m_237113_("Triggered glitch effect: " + name), true);
                                }
                                return 1;
                            }))))
        );
    }
}
