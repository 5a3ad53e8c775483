package net.minecraftforge.api.distmarker;

/** Stand-in for Forge (stubs/): the side a game runs as. */
public enum Dist {
    CLIENT, DEDICATED_SERVER
}
