// Stand-in for the host: the launcher. Loads the mod as Forge does and runs a console world with the operator Dev.
package standin;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public final class Host {
    public final Minecraft minecraft = new Minecraft(427, 240);
    public final ServerLevel level = new ServerLevel();
    public final ServerPlayer dev = new ServerPlayer(level, "Dev", 4);
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public final Screen modList = new Screen(Component.m_237113_("Mods")) {};

    /** Loads the mod from the classes beside this launcher, its config from gameDir/config, and builds the world. */
    public Host(Path gameDir) throws Exception {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        List<Class<?>> classes = scan();
        for (Class<?> type : classes) {
            if (!type.isAnnotationPresent(Mod.class)) continue;
            ModLoadingContext.get().activeModId = type.getAnnotation(Mod.class).value();
            type.getConstructor().newInstance();
            System.out.println("constructed mod " + ModLoadingContext.get().activeModId);
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // Registers on the chosen bus without checking the annotation's Dist list or modid,
            // whereas Forge skips subscribers whose Dist does not match the running side.
            if (subscriber != null) (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }
        Files.createDirectories(gameDir.resolve("config"));
        // Every registered config is loaded from the config folder whatever its type, whereas
        // Forge keeps SERVER configs in each world's serverconfig folder.
        for (ModConfig config : ModLoadingContext.get().configs) {
            Path file = gameDir.resolve("config").resolve(config.fileName());
            config.spec().load(CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build());
            System.out.println("loaded config " + file);
        }
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new FMLCommonSetupEvent());
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(renderers);
        renderers.renderers().keySet().forEach(type -> System.out.println("renderer registered for " + type));
        dev.m_6027_(0.5, 64, 0.5);
        level.m_7967_(dev);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    /** The mod's classes, found as Forge finds them: every class in this launcher's class folder, read for its annotations. */
    private static List<Class<?>> scan() throws Exception {
        Path root = Path.of(URI.create(Host.class.getProtectionDomain().getCodeSource().getLocation().toString()));
        try (Stream<Path> files = Files.walk(root)) {
            return files.filter(file -> file.toString().endsWith(".class")).<Class<?>>map(file -> {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                try {
                    return Class.forName(name.substring(0, name.length() - 6), false, Host.class.getClassLoader());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }).toList();
        }
    }

    public static void main(String[] args) throws Exception {
        Host host = new Host(Path.of("run"));
        System.out.println("Ready: /<command>, tick N, config, click <label>, render, quit");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (!line.isBlank()) host.handle(line.trim());
        }
    }

    /** Runs one console line. */
    public void handle(String line) {
        String[] words = line.split("\\s+", 2);
        try {
            switch (words[0]) {
                case "tick" -> {
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) level.tick();
                }
                case "config" -> openConfigScreen();
                case "click" -> click(words[1]);
                case "render" -> render();
                default -> {
                    if (line.startsWith("/")) command(line.substring(1));
                    else System.out.println("Unknown input: " + line);
                }
            }
        } catch (RuntimeException e) {
            System.out.println("[host] uncaught " + e);
        }
    }

    private void command(String command) {
        String[] args = command.split("\\s+");
        switch (args[0]) {
            case "setblock" -> {
                Block block = Blocks.byName(args[4]);
                if (block == null) System.out.println("Unknown block " + args[4]);
                else level.m_7731_(new BlockPos(Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3])), block.m_49966_(), 3);
            }
            // Both /time set and /time add replace the day time with the given value here, whereas
            // Minecraft's /time add adds to it.
            case "time" -> level.setDayTime(Long.parseLong(args[2]));
            case "tp" -> {
                dev.m_6027_(Double.parseDouble(args[1]), Double.parseDouble(args[2]), Double.parseDouble(args[3]));
                if (args.length > 5) {
                    dev.m_146922_(Float.parseFloat(args[4]));
                    dev.m_146926_(Float.parseFloat(args[5]));
                }
                System.out.println("Teleported Dev to " + dev.m_20182_() + " facing " + dev.m_146908_() + " " + dev.m_146909_());
            }
            default -> {
                try {
                    dispatcher.execute(command, dev.m_20203_());
                } catch (CommandSyntaxException e) {
                    dev.m_213846_(Component.m_237113_("§c" + e.getMessage()));
                }
            }
        }
    }

    /** The mod list's Config button. */
    private void openConfigScreen() {
        ConfigScreenHandler.ConfigScreenFactory factory =
                (ConfigScreenHandler.ConfigScreenFactory) ModLoadingContext.get().extensionPoints.get(ConfigScreenHandler.ConfigScreenFactory.class).get();
        minecraft.m_91152_(factory.screenFunction().apply(minecraft, modList));
        for (AbstractWidget widget : minecraft.f_91080_.widgets()) {
            System.out.println("  [" + widget.m_6035_().getString() + "] at " + widget.x + "," + widget.y);
        }
    }

    private void click(String label) {
        Screen screen = minecraft.f_91080_;
        AbstractWidget widget = screen == null ? null
                : screen.widgets().stream().filter(w -> w.m_6035_().getString().startsWith(label)).findFirst().orElse(null);
        if (widget == null) {
            System.out.println("No widget " + label);
            return;
        }
        widget.m_5691_();
        if (minecraft.f_91080_ == screen) System.out.println("  [" + widget.m_6035_().getString() + "]");
    }

    private void render() {
        Screen screen = minecraft.f_91080_;
        if (screen == null) {
            System.out.println("No screen open");
            return;
        }
        int batches = BufferUploader.batches, vertices = BufferUploader.vertices;
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0f);
        // Only the Post render event is posted, whereas Forge also posts ScreenEvent.Render.Pre
        // before the screen draws.
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, graphics, 0, 0, 0f));
        System.out.println("frame drawn: " + (BufferUploader.batches - batches) + " batches, " + (BufferUploader.vertices - vertices) + " vertices");
    }
}
