// Stand-in for Minecraft, in stubs/: not the host's own code.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

/** A level on the server. */
public class ServerLevel extends Level {
    public ServerLevel(MinecraftServer server, ResourceLocation dimension) {
        super(server, dimension);
    }
}
