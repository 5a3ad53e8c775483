/*
 * Connects player lifecycle and right-click events to the sickness manager and per-player sickness
 * data. Logging in or changing dimension starts tracking a player inside the target dimension,
 * leaving it stops tracking, and logout goes to the manager wherever the player is. The
 * right-click handlers deny beds in the target dimension and enforce the stage 3 interaction
 * cooldown; each handler ignores non-server players.
 */
package com.ixretra.events;

import com.ixretra.IxreTra;
import com.ixretra.config.ConfigAccessor;
import com.ixretra.core.SicknessManager;
import com.ixretra.data.PlayerSicknessData;
import com.ixretra.effects.stage3.InteractionDelayEffect;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class PlayerEventHandler {

    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        SicknessManager manager = IxreTra.getSicknessManager();
        // A player who logs in outside the target dimension stays untracked until a later
        // dimension change brings them into it.
        if (manager != null && manager.isInTargetDimension(player)) {
            manager.trackPlayer(player);
        }
    }

    @SubscribeEvent
    public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        SicknessManager manager = IxreTra.getSicknessManager();
        if (manager != null) {
            // No dimension check here, so the manager hears of every server player's logout.
            manager.onPlayerLogout(player);
        }
    }

    @SubscribeEvent
    public void onPlayerChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        SicknessManager manager = IxreTra.getSicknessManager();
        // Until the manager exists, dimension changes neither track nor untrack anyone.
        if (manager == null) return;

        if (manager.isInTargetDimension(player)) {
            manager.trackPlayer(player);
        } else {
            // Player left the target dimension, untrack
            manager.untrackPlayer(player);
        }
    }

    @SubscribeEvent
    public void onPlayerRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (!ConfigAccessor.isBedDenialEnabled()) return;

        Player player = event.getEntity();
        // Only server players are checked, so a client-side event passes through this handler
        // unchanged.
        if (!(player instanceof ServerPlayer)) return;

        SicknessManager manager = IxreTra.getSicknessManager();
        if (manager == null || !manager.isInTargetDimension(player)) return;

        BlockState state = event.getLevel().m_8055_(event.getPos());
        Block block = state.m_60734_();

        // Check if the block is a bed by its string form, Block{<id>} with an id ending in _bed
        if (block.toString().endsWith("_bed}")) {
            // Denying the block use and cancelling the event together stop this click; other
            // blocks in the target dimension are left alone.
            event.setUseBlock(Event.Result.DENY);
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onPlayerInteract(PlayerInteractEvent.RightClickBlock event) {
        // The stage 3 interaction delay: only players whose data lists the effect as applied wait
        // out the cooldown between two interactions.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!PlayerSicknessData.get(player).getAppliedEffects().contains("interaction_delay_stage3")) return;

        // A click during the cooldown is cancelled without resetting it, and only an allowed click
        // starts a new cooldown, so repeated clicks don't lengthen the wait.
        if (!InteractionDelayEffect.canInteract(player)) {
            event.setCanceled(true);
        } else {
            InteractionDelayEffect.setInteractionCooldown(player);
        }
    }

    @SubscribeEvent
    public void onPlayerDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        PlayerSicknessData data = PlayerSicknessData.get(player);
        // Only logs and changes no data; both the death flag and a stage of 4 or more are needed,
        // so a stage 4 death with the flag unset goes unlogged.
        if (data.isDeathTriggered() && data.getStage() >= 4) {
            IxreTra.LOGGER.info("Dimensional sickness death for player: {}",
                    player.m_7755_().getString());
        }
    }
}
