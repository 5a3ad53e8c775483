package com.ixretra.effects;

import com.ixretra.data.PlayerSicknessData;

import net.minecraft.server.level.ServerPlayer;

/**
 * Interface for individual sickness effects that can be applied to players.
 * Each effect has a stage requirement and specific application conditions.
 */
public interface SicknessEffect {
    /**
     * Gets the unique identifier for this effect.
     */
    String getId();

    /**
     * Applies this effect to the player.
     *
     * @param player The player to apply the effect to
     * @param data The player's sickness data
     */
    void apply(ServerPlayer player, PlayerSicknessData data);

    /**
     * Removes this effect from the player.
     *
     * @param player The player to remove the effect from
     * @param data The player's sickness data
     */
    void remove(ServerPlayer player, PlayerSicknessData data);

    /**
     * Checks if this effect should be active for the given player.
     * This allows for conditional logic beyond just stage checking.
     *
     * @param player The player to check
     * @param data The player's sickness data
     * @return true if the effect should be applied
     */
    boolean shouldApply(ServerPlayer player, PlayerSicknessData data);

    /**
     * Gets the stage requirement for this effect.
     * Effect will only apply when player is at or above this stage.
     *
     * @return The minimum stage required
     */
    int getStage();
}
