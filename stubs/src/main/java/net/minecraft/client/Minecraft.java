// Stand-in for Minecraft, in stubs/: not the host's own code.
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;

/** The client, with the player it plays as (null when none). */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer f_91074_;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }
}
