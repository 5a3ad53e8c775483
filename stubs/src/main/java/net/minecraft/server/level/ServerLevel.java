package net.minecraft.server.level;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft (stubs/): a level on the server. */
public class ServerLevel extends Level {
    public ServerLevel(MinecraftServer server, ResourceLocation dimension) {
        super(server, dimension);
    }
}
