// Stand-in for Minecraft, in stubs/: not the host's own code.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;

/** A player on the server; it keeps and prints what it is sent. */
public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public int permissionLevel;
    public final List<String> messages = new ArrayList<>();
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) level;
    }

    @Override
    public void m_213846_(Component message) {
        messages.add(message.getString());
        System.out.println("[to " + name + "] " + message.getString());
    }

    /** A player's death is told to every player: death.attack.<message id> with the name. */
    @Override
    protected boolean die(DamageSource source) {
        boolean died = super.die(source);
        if (died) {
            // Always the plain key; Minecraft adds killer variants and honours the
            // showDeathMessages gamerule.
            Component message = Component.m_237110_("death.attack." + source.type().msgId(), m_7755_());
            server.m_6846_().m_11314_().forEach(player -> player.m_213846_(message));
        }
        return died;
    }
}
