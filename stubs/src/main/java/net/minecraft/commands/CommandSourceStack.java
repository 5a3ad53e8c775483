// Stand-in for Minecraft, in stubs/: not the host's own code.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

/** Who runs a command; it keeps the command's output lines. */
public class CommandSourceStack {
    private final String name;
    private final int permissionLevel;
    public final MinecraftServer server;
    public final List<String> output = new ArrayList<>();

    public CommandSourceStack(String name, int permissionLevel, MinecraftServer server) {
        this.name = name;
        this.permissionLevel = permissionLevel;
        this.server = server;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    /**
     * Ignores the broadcast flag, which in the real method can also send the message to operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        output.add("[feedback] " + message.get().getString());
    }

    public void m_81352_(Component message) {
        output.add("[failure] " + message.getString());
    }

    public String m_81368_() {
        return name;
    }
}
