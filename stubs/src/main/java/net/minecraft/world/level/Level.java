// Stand-in for Minecraft, in stubs/: not the host's own code.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** One dimension, its blocks and the entities added to it. */
public class Level {
    private static final BlockState AIR = new BlockState(new Block("minecraft:air"));

    protected final MinecraftServer server;
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public final DamageSources damageSources = new DamageSources();

    public Level(MinecraftServer server, ResourceLocation dimension) {
        this.server = server;
        this.dimension = new ResourceKey<>(new ResourceLocation("dimension"), dimension);
    }

    /** Game time is the server's, shared by all its levels. */
    public long m_46467_() {
        return server.gameTime;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, AIR);
    }

    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    public boolean m_7967_(Entity entity) {
        // Here the entity is always added and true returned, with no join event posted;
        // Minecraft's server level can refuse an entity, for instance when a listener cancels its
        // join.
        return entities.add(entity);
    }

    public RegistryAccess m_9598_() {
        return server.registryAccess;
    }
}
