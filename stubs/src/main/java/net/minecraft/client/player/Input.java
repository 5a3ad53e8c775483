// Stand-in for Minecraft, in stubs/: not the host's own code.
package net.minecraft.client.player;

/** The movement keys held on the client. */
public class Input {
    public boolean f_108568_;
}
