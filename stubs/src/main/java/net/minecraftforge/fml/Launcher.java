// Stand-in for the host, in stubs/: not the host's own code.
package net.minecraftforge.fml;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Loads the mod as FML does, once per process, starts an integrated server (a client with its local
 * player) and runs typed lines against it.
 */
public class Launcher {
    private static boolean modLoaded;

    public final MinecraftServer server = new MinecraftServer();
    /** Players who logged out, kept with all their state as the host saves them. */
    private final Map<String, ServerPlayer> saved = new HashMap<>();
    /** The camera angles of the last rendered frame. */
    public float cameraYaw;
    public float cameraPitch;

    public static void main(String[] args) throws Exception {
        Launcher launcher = load();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            if (!line.isBlank()) {
                System.out.print(launcher.run(line.trim()));
            }
        }
    }

    /**
     * The mod is found by the modId of META-INF/mods.toml, constructed, its client-side
     * subscribers registered and its registration and common setup fired, once; then a new
     * server starts, at game time 0.
     */
    public static Launcher load() throws Exception {
        if (!modLoaded) {
            modLoaded = true;
            URL modsToml = Launcher.class.getClassLoader().getResource("META-INF/mods.toml");
            Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"")
                    .matcher(new String(modsToml.openStream().readAllBytes(), StandardCharsets.UTF_8));
            modId.find();
            Path root = Paths.get(modsToml.toURI()).getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(".class", "").replace(file.getFileSystem().getSeparator(), ".");
                    classes.add(Class.forName(name, false, Launcher.class.getClassLoader()));
                }
            }
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            for (Class<?> type : classes) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId.group(1))) {
                    type.getConstructor().newInstance();
                }
            }
            for (Class<?> type : classes) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && subscriber.modid().equals(modId.group(1)) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
                }
            }
            Component.loadLanguage("minecraft");
            Component.loadLanguage(modId.group(1));
            modBus.post(new RegisterEvent());
            modBus.post(new FMLCommonSetupEvent());
        }
        Launcher launcher = new Launcher();
        Minecraft.m_91087_().f_91074_ = null;
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(launcher.server));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(launcher.server.commands));
        return launcher;
    }

    public ServerPlayer player(String name) {
        ServerPlayer player = server.m_6846_().getPlayerByName(name);
        if (player == null) {
            throw new IllegalArgumentException("no player named " + name + " is online");
        }
        return player;
    }

    /** Runs one typed line and gives back what it prints. */
    public String run(String line) {
        String[] words = line.split("\\s+");
        StringBuilder out = new StringBuilder();
        try {
            if (line.startsWith("/")) {
                command(new CommandSourceStack("Server", 4, server), line.substring(1), out);
            } else if (words.length > 1 && words[1].startsWith("/")) {
                ServerPlayer player = player(words[0]);
                command(new CommandSourceStack(player.name, player.permissionLevel, server), line.substring(line.indexOf('/') + 1), out);
            } else {
                verb(words, out);
            }
        } catch (RuntimeException e) {
            out.append("error: ").append(e.getMessage()).append('\n');
        }
        return out.toString();
    }

    private void command(CommandSourceStack source, String command, StringBuilder out) {
        try {
            server.commands.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
        }
        source.output.forEach(line -> out.append(line).append('\n'));
    }

    private void verb(String[] w, StringBuilder out) {
        Minecraft client = Minecraft.m_91087_();
        switch (w[0]) {
            case "join" -> join(w[1], w.length > 2 ? w[2] : null);
            case "leave" -> {
                ServerPlayer player = player(w[1]);
                server.m_6846_().m_11314_().remove(player);
                saved.put(player.name, player);
                if (client.f_91074_ != null && client.f_91074_.shown == player) {
                    client.f_91074_ = null;
                }
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
            }
            case "tp" -> {
                ServerPlayer player = player(w[1]);
                player.setLevel(server.getLevel(new ResourceLocation(w[2])));
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
            }
            // Setting the field posts nothing here, whereas Forge fires a game-mode change event
            // when the game switches a player's mode.
            case "gamemode" -> player(w[1]).gameMode = GameType.valueOf(w[2].toUpperCase());
            case "op" -> player(w[1]).permissionLevel = Integer.parseInt(w[2]);
            case "wear" -> player(w[1]).m_150109_().m_6836_(36 + slot(w[2], 3), stack(w[3], 1));
            case "give" -> player(w[1]).m_150109_().m_6836_(slot(w[2], 35), stack(w[3], w.length > 4 ? Integer.parseInt(w[4]) : 1));
            case "use" -> {
                ServerPlayer player = player(w[1]);
                BlockPos pos = new BlockPos((int) Math.floor(player.m_20185_()) + 1, (int) Math.floor(player.m_20186_()), (int) Math.floor(player.m_20189_()));
                player.m_9236_().setBlock(pos, new BlockState(new Block(new ResourceLocation(w[2]).toString())));
                PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, pos);
                boolean refused = MinecraftForge.EVENT_BUS.post(event) || event.getUseBlock() == Event.Result.DENY;
                out.append(player.name).append(refused ? " was refused " : " used ").append(w[2]).append('\n');
            }
            case "tick" -> {
                for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) {
                    tick(client);
                }
            }
            case "forward" -> client.f_91074_.f_108618_.f_108568_ = w[1].equals("on");
            case "respawn" -> respawn(player(w[1]), client);
            case "show" -> show(player(w[1]), client, out);
            case "entities" -> {
                for (Entity entity : server.getLevel(new ResourceLocation(w[1])).entities) {
                    out.append(entity.getType()).append(" \"").append(entity.m_7755_().getString()).append('"');
                    if (entity instanceof LivingEntity living) {
                        out.append(String.format(" health %.2f, max health %.2f, attack damage %.2f, movement speed %.4f, armor %.2f",
                                living.getHealth(), living.m_21051_(Attributes.f_22276_).getValue(), living.m_21051_(Attributes.f_22281_).getValue(),
                                living.m_21051_(Attributes.f_22279_).getValue(), living.m_21051_(Attributes.f_22284_).getValue()));
                    } else if (entity instanceof ItemEntity item) {
                        out.append(' ').append(item.stack);
                    }
                    out.append('\n');
                }
            }
            default -> throw new IllegalArgumentException("unknown verb " + w[0]);
        }
    }

    private static int slot(String slot, int last) {
        int index = Integer.parseInt(slot);
        if (index < 0 || index > last) {
            throw new IllegalArgumentException("slot must be 0 to " + last);
        }
        return index;
    }

    /** Items of any id; one that no one registered yet is made on first use, as another mod's would be. */
    private static ItemStack stack(String id, int count) {
        ResourceLocation location = new ResourceLocation(id);
        if (ForgeRegistries.ITEMS.getValue(location) == null) {
            // The real game registers its items during loading and refuses new entries once its
            // registries freeze; this launcher adds an unknown id at any time.
            ForgeRegistries.ITEMS.register(location, new Item());
        }
        return new ItemStack(ForgeRegistries.ITEMS.getValue(location), count);
    }

    /** A survival player logs in; one who logged out before comes back as they left. */
    private void join(String name, String dimension) {
        if (server.m_6846_().getPlayerByName(name) != null) {
            throw new IllegalArgumentException(name + " is already online");
        }
        ServerPlayer player = saved.remove(name);
        if (player == null) {
            player = new ServerPlayer(server, server.getLevel(new ResourceLocation("minecraft:overworld")), name);
        }
        if (dimension != null) {
            player.setLevel(server.getLevel(new ResourceLocation(dimension)));
        }
        server.m_6846_().m_11314_().add(player);
        Minecraft client = Minecraft.m_91087_();
        if (client.f_91074_ == null) {
            client.f_91074_ = new LocalPlayer(player);
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** A server tick; with a local player, a client tick (which moves it) and one rendered frame. */
    private void tick(Minecraft client) {
        server.tick();
        if (client.f_91074_ != null) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            client.f_91074_.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            ViewportEvent.ComputeCameraAngles frame = new ViewportEvent.ComputeCameraAngles(client.f_91074_.m_146908_(), client.f_91074_.m_146909_());
            MinecraftForge.EVENT_BUS.post(frame);
            cameraYaw = frame.getYaw();
            cameraPitch = frame.getPitch();
        }
    }

    /**
     * As the host does, the dead player is replaced by a new one in the overworld at full health;
     * of the persistent data only the PlayerPersisted tag goes over.
     */
    private void respawn(ServerPlayer dead, Minecraft client) {
        if (!dead.m_21224_()) {
            throw new IllegalArgumentException(dead.name + " is not dead");
        }
        ServerPlayer player = new ServerPlayer(server, server.getLevel(new ResourceLocation("minecraft:overworld")), dead.name);
        player.gameMode = dead.gameMode;
        player.permissionLevel = dead.permissionLevel;
        if (dead.getPersistentData().m_128441_("PlayerPersisted")) {
            player.getPersistentData().m_128365_("PlayerPersisted", dead.getPersistentData().m_128469_("PlayerPersisted"));
        }
        // No clone or respawn event is posted here, though Forge posts both when a player
        // respawns.
        List<ServerPlayer> players = server.m_6846_().m_11314_();
        players.set(players.indexOf(dead), player);
        if (client.f_91074_ != null && client.f_91074_.shown == dead) {
            client.f_91074_ = new LocalPlayer(player);
        }
    }

    private void show(ServerPlayer player, Minecraft client, StringBuilder out) {
        out.append(String.format("%s: %s, health %.2f/%.2f, food %d, saturation %.2f, movement speed %.4f%n", player.name,
                player.m_21224_() ? "dead" : "alive", player.getHealth(), player.m_21233_(), player.m_36324_().m_38702_(),
                player.m_36324_().m_38722_(), player.m_21051_(Attributes.f_22279_).getValue()));
        out.append(String.format("  in %s at (%.2f, %.2f, %.2f), yaw %.2f, pitch %.2f, motion %s, game mode %s%n",
                player.m_9236_().m_46472_().m_135782_(), player.m_20185_(), player.m_20186_(), player.m_20189_(),
                player.m_146908_(), player.m_146909_(), player.m_20184_(), player.gameMode.name().toLowerCase()));
        player.effects.values().forEach(effect -> out.append("  effect ").append(ForgeRegistries.MOB_EFFECTS.getKey(effect.getEffect()))
                .append(" amplifier ").append(effect.m_19564_()).append(", ").append(effect.getDuration()).append(" ticks left\n"));
        for (int slot = 0; slot < 40; slot++) {
            ItemStack stack = player.m_150109_().m_8020_(slot);
            if (!stack.m_41619_()) {
                out.append(slot < 36 ? "  slot " + slot : "  armor " + (slot - 36)).append(": ").append(stack).append('\n');
            }
        }
        out.append("  persistent data ").append(player.getPersistentData()).append('\n');
        if (client.f_91074_ != null && client.f_91074_.shown == player) {
            out.append(String.format("  client motion %s, camera yaw %.3f, pitch %.3f%n", client.f_91074_.m_20184_(), cameraYaw, cameraPitch));
        }
    }
}
