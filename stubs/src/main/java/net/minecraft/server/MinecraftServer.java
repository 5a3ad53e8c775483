// Stand-in for Minecraft, in stubs/: not the host's own code.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/** A server with its players, levels, commands and one game clock. */
public class MinecraftServer {
    public long gameTime;
    public final RegistryAccess registryAccess = new RegistryAccess();
    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private final PlayerList playerList = new PlayerList();
    private final Map<ResourceLocation, ServerLevel> levels = new LinkedHashMap<>();

    public PlayerList m_6846_() {
        return playerList;
    }

    /** The level of a dimension, made the first time it is asked for. */
    public ServerLevel getLevel(ResourceLocation dimension) {
        // An unknown dimension gets a new level; Minecraft returns null.
        return levels.computeIfAbsent(dimension, id -> new ServerLevel(this, id));
    }

    /**
     * One tick: START event, the clock and every living entity's tick, the tracker (a player's
     * client gets the motion the server marked), END event.
     */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        gameTime++;
        List<Entity> entities = new ArrayList<>(playerList.m_11314_());
        levels.values().forEach(level -> entities.addAll(level.entities));
        for (Entity entity : entities) {
            // Dead entities skip their tick; Minecraft still ticks them until removed.
            if (entity instanceof LivingEntity living && !living.m_21224_()) {
                living.tick();
            }
        }
        for (ServerPlayer player : playerList.m_11314_()) {
            LocalPlayer client = player.f_8906_.client();
            if (player.f_19864_ && client != null) {
                client.m_20256_(player.m_20184_());
            }
            player.f_19864_ = false;
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }
}
