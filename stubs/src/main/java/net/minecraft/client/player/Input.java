package net.minecraft.client.player;

/** Stand-in for Minecraft (stubs/): the movement keys held on the client. */
public class Input {
    public boolean f_108568_;
}
