// Stand-in for Minecraft, in stubs/: not the host's own code.
package net.minecraft.server.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;

/** A player's connection: what the server tells that player's client goes through it. */
public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    /** The client at the other end: the local player when it shows this player (other clients are not modelled). */
    public LocalPlayer client() {
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        return client != null && client.shown == player ? client : null;
    }

    /** Moves and turns the player, and its client takes the same position and rotation. */
    public void m_9774_(double x, double y, double z, float yRot, float xRot) {
        player.absMoveTo(x, y, z, yRot, xRot);
        LocalPlayer client = client();
        if (client != null) {
            // Applied at once; Minecraft sends a packet the client handles later.
            client.absMoveTo(x, y, z, yRot, xRot);
        }
    }
}
