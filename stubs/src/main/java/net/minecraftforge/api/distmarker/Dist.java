// Stand-in for Forge, in stubs/: not the host's own code.
package net.minecraftforge.api.distmarker;

/** The side a game runs as. */
public enum Dist {
    CLIENT, DEDICATED_SERVER
}
