package net.minecraft.world.level;

/** Stand-in for Minecraft (stubs/): a player's game mode. */
public enum GameType {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
