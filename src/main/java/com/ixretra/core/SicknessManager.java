package com.ixretra.core;

import com.ixretra.IxreTra;
import com.ixretra.config.ConfigAccessor;
import com.ixretra.data.PlayerSicknessData;
import com.ixretra.effects.EffectRegistry;
import com.ixretra.effects.ModEffects;
import com.ixretra.effects.SicknessEffect;
import com.ixretra.util.HazmatDetector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;

/**
 * Central manager for dimensional sickness mechanics
 * Handles player tracking, exposure updates, stage progression, and effect application
 */
public class SicknessManager {
    /**
     * These collections are concurrent, and all three are keyed by player UUID and cleared
     * together on exit, on error and on logout.
     */
    private final Set<UUID> trackedPlayers = ConcurrentHashMap.newKeySet();
    /**
     * This stores the game time of the last exposure update, which sets the update interval for
     * each player.
     */
    private final Map<UUID, Long> lastUpdateTime = new ConcurrentHashMap<>();
    /**
     * This stores the dimension seen on the previous pass, so a change between passes counts as a
     * transition.
     */
    private final Map<UUID, ResourceLocation> lastKnownDimension = new ConcurrentHashMap<>();
    
    // Message cooldown tracking (in ticks)
    private static final long MESSAGE_COOLDOWN_TICKS = 200; // 10 seconds
    /**
     * The hazmat warning has its own timestamp, so it never shares or resets the general message
     * cooldown.
     */
    private static final long HAZMAT_WARNING_COOLDOWN_TICKS = 600; // 30 seconds
    
    /**
     * Constructor
     */
    public SicknessManager() {
        // Register all effects
        EffectRegistry.registerEffects();
        // Effects are registered before any update runs, so stage lookups never see an empty
        // registry.
        IxreTra.LOGGER.info("SicknessManager initialized with {} effects", 
            EffectRegistry.getAllEffects().size());
    }
    
    /**
     * Track a player when they enter the target dimension
     */
    public void trackPlayer(ServerPlayer player) {
        // Creative, spectator, dead and bypassed players are never added to tracking here, and
        // their saved data is left unchanged.
        if (shouldExemptPlayer(player)) {
            IxreTra.LOGGER.debug("Player {} is exempt from sickness (creative/spectator/bypass)", 
                player.m_7755_().getString());
            return;
        }
        
        if (isInTargetDimension(player)) {
            // Everything below applies only when the player is actually in a configured target
            // dimension.
            PlayerSicknessData data = PlayerSicknessData.get(player);
            long currentTime = player.m_9236_().m_46467_();
            
            // Check if player has respawned after a terminal death
            // If they're alive and in the dimension, reset their exposure completely
            if (data.isDeathTriggered() && !player.m_21224_()) {
                IxreTra.LOGGER.info("Player {} respawned - resetting death state and clearing exposure", 
                    player.m_7755_().getString());
                data.reset();
                data.save(player);
            }
            
            // Check if player is in grace period
            if (data.getGracePeriodEndTime() > currentTime) {
                IxreTra.LOGGER.info("Player {} BLOCKED by grace period (ends at {}, current: {}, remaining: {} ticks)", 
                    player.m_7755_().getString(), data.getGracePeriodEndTime(), currentTime, 
                    data.getGracePeriodEndTime() - currentTime);
                // Returning here leaves recovery on and the player untracked; the update calls this
                // again each tick, and the recovery flag is only cleared once the grace period has
                // passed.
                return;
            }
            
            // Check if this is a new dimension entry (not already tracked)
            if (!trackedPlayers.contains(player.m_20148_())) {
                // This branch runs once for each entry, because the UUID is added to the tracked
                // set below.
                String dimensionName = player.m_9236_().m_46472_().m_135782_().toString();
                IxreTra.LOGGER.info("DIMENSION ENTRY DETECTED: Player {} entered {} - tracking started", 
                    player.m_7755_().getString(), dimensionName);
                
                // Send entry message (subject to the message cooldown)
                sendPrivateMessage(player, data, Component.m_237113_(ConfigAccessor.getEntryMessage()));
                data.save(player);
                
                // Check if player has existing exposure
                if (data.getExposure() > 0) {
                    IxreTra.LOGGER.warn("Player {} has existing exposure: {} points (Stage {})", 
                        player.m_7755_().getString(), data.getExposure(), data.getStage());
                }
                
                // Add to tracked players
                trackedPlayers.add(player.m_20148_());
                // Seeding the last update with the entry time makes the first exposure gain wait
                // one full interval.
                lastUpdateTime.put(player.m_20148_(), currentTime);
            }
            
            // Grace period is over - end recovery if it was still active
            if (data.isInRecovery()) {
                IxreTra.LOGGER.warn("Player {} re-entered dimension during recovery (exposure: {}, stage: {})", 
                    player.m_7755_().getString(), data.getExposure(), data.getStage());
                data.setInRecovery(false);
                data.save(player);
            }
        }
    }
    
    /**
     * Untrack a player when they leave the target dimension
     */
    public void untrackPlayer(ServerPlayer player) {
        UUID playerId = player.m_20148_();
        // This does nothing unless the player was tracked, so calling it twice causes no second
        // recovery start.
        if (trackedPlayers.remove(playerId)) {
            PlayerSicknessData data = PlayerSicknessData.get(player);
            String newDimension = player.m_9236_().m_46472_().m_135782_().toString();
            IxreTra.LOGGER.info("DIMENSION EXIT DETECTED: Player {} left target dimension \u2192 {} (Exposure: {}, Stage: {})", 
                player.m_7755_().getString(), newDimension, data.getExposure(), data.getStage());
            
            // Start recovery mode if player had exposure but not dead
            if (!data.isDeathTriggered() && data.getExposure() > 0) {
                data.setInRecovery(true);
                // The grace period ends at the current game time plus the configured ticks.
                long gracePeriodEnd = player.m_9236_().m_46467_() + ConfigAccessor.getReentryGracePeriodTicks();
                data.setGracePeriodEndTime(gracePeriodEnd);
                IxreTra.LOGGER.info("Recovery started for {} (Current exposure: {}, Grace period: {} ticks)", 
                    player.m_7755_().getString(), data.getExposure(), ConfigAccessor.getReentryGracePeriodTicks());
                sendPrivateMessage(player, data, Component.m_237115_("sickness.recovery.start"));
                data.save(player);
            }
            
            // The last known dimension is kept here so that transition detection still works on
            // the next pass.
            lastUpdateTime.remove(playerId);
        }
    }
    
    /**
     * Update all given players
     */
    public void updateTrackedPlayers(List<ServerPlayer> serverPlayers) {
        for (ServerPlayer player : serverPlayers) {
            // Removed players are skipped without cleaning up their state, and logout cleanup
            // removes their entries.
            if (player == null || player.m_213877_()) {
                continue; // Skip null or removed players
            }
            
            UUID playerId = player.m_20148_();
            
            try {
                // Check if player's level is null (player might be disconnecting)
                if (player.m_9236_() == null) {
                    IxreTra.LOGGER.warn("Player {} has null level - skipping tick (likely disconnecting)", 
                        player.m_7755_().getString());
                    // Remove from tracking to clean up
                    trackedPlayers.remove(playerId);
                    lastUpdateTime.remove(playerId);
                    lastKnownDimension.remove(playerId);
                    continue;
                }
                
                // Detect dimension transitions
                ResourceLocation currentDimension = player.m_9236_().m_46472_().m_135782_();
                ResourceLocation lastDimension = lastKnownDimension.get(playerId);
                
                // The first sighting only records the dimension, so a player who logs in already
                // inside the target dimension is picked up by the untracked branch below.
                if (lastDimension != null && !lastDimension.equals(currentDimension)) {
                    // Dimension transition detected
                    handleDimensionTransition(player, lastDimension, currentDimension);
                }
                
                // Update last known dimension
                lastKnownDimension.put(playerId, currentDimension);
                
                // Recovery runs for every valid player once per update interval, as exposure gain
                // does.
                PlayerSicknessData data = PlayerSicknessData.get(player);
                
                // Update recovery if active (even if not tracked)
                if (data.isInRecovery() && player.m_9236_().m_46467_() % ConfigAccessor.getUpdateIntervalTicks() == 0) {
                    updateRecovery(player);
                }
                
                // Only process if player is tracked or should be tracked
                if (trackedPlayers.contains(playerId)) {
                    // Check if player should still be tracked
                    if (!isInTargetDimension(player) || shouldExemptPlayer(player)) {
                        untrackPlayer(player);
                        continue;
                    }
                    
                    // Check if enough time has passed since last update
                    long currentTime = player.m_9236_().m_46467_();
                    // A missing timestamp defaults to now, which pushes the update out by one full
                    // interval instead of firing at once.
                    long lastUpdate = lastUpdateTime.getOrDefault(playerId, currentTime);
                    
                    // Example: with an interval of 100 ticks, a last update at tick 1000 and the
                    // current tick at 1100, this fires and stores 1100.
                    if (currentTime - lastUpdate >= ConfigAccessor.getUpdateIntervalTicks()) {
                        IxreTra.LOGGER.info("Updating exposure for player {} (lastUpdate: {}, currentTime: {}, interval: {})", 
                            player.m_7755_().getString(), lastUpdate, currentTime, ConfigAccessor.getUpdateIntervalTicks());
                        updatePlayerExposure(player);
                        lastUpdateTime.put(playerId, currentTime);
                    }
                } else {
                    // Check if player should start being tracked
                    if (isInTargetDimension(player) && !shouldExemptPlayer(player)) {
                        trackPlayer(player);
                    }
                }
            } catch (Exception e) {
                // Any failure drops the player from tracking so the error does not repeat every
                // tick, and the next pass treats them as a new entry.
                IxreTra.LOGGER.error("Error processing player {} in sickness update - removing from tracking to allow disconnect",
                    player.m_7755_().getString(), e);
                // Remove from tracking to prevent continued errors
                trackedPlayers.remove(playerId);
                lastUpdateTime.remove(playerId);
                lastKnownDimension.remove(playerId);
            }
        }
    }
    
    /**
     * Handle dimension transitions when player changes dimensions
     */
    private void handleDimensionTransition(ServerPlayer player, ResourceLocation fromDim, ResourceLocation toDim) {
        // The previous dimension is checked by its ID, while the current one is read from the
        // player's live level.
        boolean wasInTarget = isTargetDimension(fromDim);
        // A transition can make trackPlayer or untrackPlayer run before the tracked-set checks
        // later in the same pass.
        boolean nowInTarget = isInTargetDimension(player);
        
        if (!wasInTarget && nowInTarget) {
            // Entered target dimension
            IxreTra.LOGGER.info("DIMENSION TRANSITION DETECTED: {} traveled from {} \u2192 {} (entering target dimension)", 
                player.m_7755_().getString(), fromDim, toDim);
            
            // Trigger dimension entry
            trackPlayer(player);
            
        } else if (wasInTarget && !nowInTarget) {
            // Left target dimension
            IxreTra.LOGGER.info("DIMENSION TRANSITION DETECTED: {} traveled from {} \u2192 {} (leaving target dimension)", 
                player.m_7755_().getString(), fromDim, toDim);
            
            // Trigger dimension exit
            untrackPlayer(player);
            
        } else if (wasInTarget && nowInTarget) {
            // Traveling between target dimensions
            IxreTra.LOGGER.info("DIMENSION TRANSITION DETECTED: {} traveled between target dimensions {} \u2192 {}", 
                player.m_7755_().getString(), fromDim, toDim);
            
            // Player stays tracked, just log the transition
        }
    }
    
    /**
     * Check if a dimension is in the target list
     */
    private boolean isTargetDimension(ResourceLocation dimensionId) {
        List<String> targetDims = ConfigAccessor.getTargetDimensions();
        // Matching is an exact string match on the full namespaced ID.
        return targetDims.contains(dimensionId.toString());
    }
    
    /**
     * Update a player's exposure and check for stage changes
     */
    private void updatePlayerExposure(ServerPlayer player) {
        PlayerSicknessData data = PlayerSicknessData.get(player);
        
        // Don't process death-triggered players
        if (data.isDeathTriggered()) {
            // Once the terminal sequence has run, exposure stops growing until the respawn reset.
            return;
        }
        
        // Calculate exposure gain
        int exposureGain = ConfigAccessor.getBaseExposurePerUpdate();
        
        // Apply hazmat mitigation if wearing full hazmat and not in stage 3+
        int currentStage = calculateStage(data.getExposure());
        if (currentStage <= 2 && isWearingFullHazmat(player)) {
            // The value is truncated toward zero. Example: a gain of 10 with a multiplier of 0.25
            // gives 2, and a small base value can round down to 0.
            exposureGain = (int) (exposureGain * ConfigAccessor.getHazmatMitigationMultiplier());
        }
        
        // Add exposure
        int oldExposure = data.getExposure();
        data.addExposure(exposureGain);
        
        IxreTra.LOGGER.info("Player {} exposure updated: {} \u2192 {} (+{}) [Stage: {}]", 
            player.m_7755_().getString(), oldExposure, data.getExposure(), exposureGain, data.getStage());
        
        // Check for stage transitions
        int newStage = calculateStage(data.getExposure());
        // onStageChange receives the stored old stage before it is overwritten, and stage 4 starts
        // the terminal sequence at this point.
        if (newStage != data.getStage()) {
            onStageChange(player, data.getStage(), newStage, data);
            data.setStage(newStage);
        }
        
        // Send hazmat warning if applicable
        if (currentStage <= 2 && isWearingFullHazmat(player)) {
            // Messages pass the pre-gain stage, so at this point the active warning is always
            // chosen.
            sendHazmatWarning(player, data, currentStage);
        }
        
        // Apply visual effect
        applyVisualEffect(player, newStage);
        
        // Data is saved before stage effects run, and applyStageEffects saves again afterwards.
        data.save(player);
        
        // Apply stage effects
        applyStageEffects(player, data);
    }
    
    /**
     * Update recovery for a player who exited dimension
     */
    private void updateRecovery(ServerPlayer player) {
        PlayerSicknessData data = PlayerSicknessData.get(player);
        
        if (!data.isInRecovery()) {
            return;
        }
        
        // Calculate recovery amount
        int recoveryAmount = ConfigAccessor.getBaseExposurePerUpdate() * ConfigAccessor.getRecoveryRateMultiplier();
        
        // Reduce exposure
        data.setExposure(data.getExposure() - recoveryAmount);
        
        // Check for stage transitions
        int oldStage = data.getStage();
        // Exposure may go below zero here, and that case is handled by the full reset below.
        int newStage = calculateStage(data.getExposure());
        
        if (newStage != oldStage) {
            // Stage changed - reverse effects
            reverseStageEffects(player, oldStage, newStage, data);
            data.setStage(newStage);
            
            // Stage-down messages share the 10-second cooldown, so fast drops through several
            // stages can show only one.
            sendPrivateMessage(player, data, Component.m_237115_("sickness.recovery.stage.down"));
        }
        
        // Check if fully recovered
        if (data.getExposure() <= 0) {
            // The reset also ends recovery, so this player is not processed again on the next
            // tick.
            data.reset();
            sendPrivateMessage(player, data, Component.m_237115_("sickness.recovery.complete"));
        }
        
        data.save(player);
    }
    
    /**
     * Calculate the stage based on exposure
     */
    private int calculateStage(int exposure) {
        // Thresholds are checked from highest to lowest, so they must rise from stage 1 to stage 4
        // or the higher stages cannot be reached.
        if (exposure >= ConfigAccessor.getStage4Threshold()) {
            return 4;
        } else if (exposure >= ConfigAccessor.getStage3Threshold()) {
            return 3;
        } else if (exposure >= ConfigAccessor.getStage2Threshold()) {
            return 2;
        } else if (exposure >= ConfigAccessor.getStage1Threshold()) {
            return 1;
        } else {
            return 0;
        }
    }
    
    /**
     * Handle stage change
     */
    private void onStageChange(ServerPlayer player, int oldStage, int newStage, PlayerSicknessData data) {
        IxreTra.LOGGER.info("Player {} stage changed from {} to {}", 
            player.m_7755_().getString(), oldStage, newStage);
        
        // Only send chat message if this stage hasn't been notified yet
        if (!data.hasNotifiedStage(newStage) && newStage > 0 && newStage <= 4) {
            String message = switch(newStage) {
                case 1 -> ConfigAccessor.getStage1Message();
                case 2 -> ConfigAccessor.getStage2Message();
                case 3 -> ConfigAccessor.getStage3Message();
                case 4 -> ConfigAccessor.getStage4Message();
                default -> "";
            };
            
            // An empty configured message turns off chat for that stage but still marks the stage
            // as notified.
            if (!message.isEmpty()) {
                sendPrivateMessage(player, data, Component.m_237113_(message));
            }
            
            // Mark this stage as notified
            data.addNotifiedStage(newStage);
        }
        
        // Handle terminal sequence at stage 4
        if (newStage == 4) {
            // This runs on every change to stage 4, but the death flag stops further exposure
            // updates from reaching it again.
            triggerTerminalSequence(player, data);
        }
    }
    
    /**
     * Trigger the terminal sequence - transform into an entity and die
     */
    private void triggerTerminalSequence(ServerPlayer player, PlayerSicknessData data) {
        // The flag is saved before the entity spawns and the kill happens, so a failure during the
        // sequence cannot retrigger it. Stage 4 is saved with it: the caller sets the stage only
        // afterwards, and the death handler looks for both.
        data.setDeathTriggered(true);
        data.setStage(4);
        data.save(player);
        
        // Execute the terminal sequence
        TerminalSequenceHandler.executeTerminalSequence(player);
        
        IxreTra.LOGGER.info("Terminal sequence triggered for player {}", player.m_7755_().getString());
    }
    
    /**
     * Apply stage-specific effects
     */
    private void applyStageEffects(ServerPlayer player, PlayerSicknessData data) {
        int currentStage = data.getStage();
        
        // Stage 4 adds no per-stage effects, because the terminal sequence replaces them.
        if (currentStage == 0 || currentStage >= 4) {
            return; // No effects or handled by terminal sequence
        }
        
        // Get effects for current stage
        List<SicknessEffect> effects = EffectRegistry.getEffectsForStage(currentStage);
        
        // Apply effects
        for (SicknessEffect effect : effects) {
            // Each effect decides whether to apply itself, so repeated updates depend on
            // shouldApply to avoid stacking.
            if (effect.shouldApply(player, data)) {
                effect.apply(player, data);
            }
        }
        
        data.save(player);
    }
    
    /**
     * Reverse stage effects during recovery
     */
    private void reverseStageEffects(ServerPlayer player, int oldStage, int newStage, PlayerSicknessData data) {
        List<SicknessEffect> newEffects = EffectRegistry.getEffectsForStage(newStage);
        
        // Remove effects that are no longer applicable
        List<String> appliedEffects = new ArrayList<>(data.getAppliedEffects());
        // Removal runs from the most recently applied effect to the oldest.
        Collections.reverse(appliedEffects); // Reverse order for proper removal
        
        for (String effectId : appliedEffects) {
            SicknessEffect effect = EffectRegistry.getEffect(effectId);
            // Any applied effect that still belongs to the new stage is kept, and IDs that are not
            // in the registry are skipped.
            if (effect != null && !newEffects.contains(effect)) {
                effect.remove(player, data);
            }
        }
        
        data.save(player);
    }
    
    /**
     * Check if a player is in the target dimension
     */
    public boolean isInTargetDimension(Player player) {
        ResourceLocation dimensionId = player.m_9236_().m_46472_().m_135782_();
        List<String> targetDims = ConfigAccessor.getTargetDimensions();
        return targetDims.contains(dimensionId.toString());
    }
    
    /**
     * Check if a player should be exempt from sickness mechanics
     */
    private boolean shouldExemptPlayer(ServerPlayer player) {
        // Check game mode
        if (player.m_7500_() || player.m_5833_()) {
            return true;
        }
        
        // Check if player is dead
        if (player.m_21224_()) {
            return true;
        }
        
        // Check if player is in bypass list
        if (ConfigAccessor.isPlayerBypassed(player.m_7755_().getString())) {
            return true;
        }
        
        return false;
    }
    
    /**
     * Check if player is wearing full hazmat
     */
    private boolean isWearingFullHazmat(ServerPlayer player) {
        return HazmatDetector.isWearingFullHazmat(player);
    }
    
    /**
     * Handle player logout
     */
    public void onPlayerLogout(ServerPlayer player) {
        UUID playerId = player.m_20148_();
        
        // Remove from tracked players
        trackedPlayers.remove(playerId);
        lastUpdateTime.remove(playerId);
        lastKnownDimension.remove(playerId);
        
        // No penalty - just clean disconnect
        IxreTra.LOGGER.debug("Player {} logged out - removed from tracking", 
            player.m_7755_().getString());
    }
    
    /**
     * Get all tracked players
     */
    public Set<UUID> getTrackedPlayers() {
        // This is a read-only live view, so callers see later changes but cannot modify it.
        return Collections.unmodifiableSet(trackedPlayers);
    }
    
    /**
     * Send a private message to the player only with cooldown
     */
    private void sendPrivateMessage(ServerPlayer player, PlayerSicknessData data, Component message) {
        long currentTime = player.m_9236_().m_46467_();
        
        // Check cooldown
        if (currentTime - data.getLastMessageTime() >= MESSAGE_COOLDOWN_TICKS) {
            // The timestamp is stored on the caller's data but not saved here, so it is persisted
            // by the save the caller does next.
            player.m_213846_(message);
            data.setLastMessageTime(currentTime);
        }
    }
    
    /**
     * Send hazmat warning message with longer cooldown
     */
    private void sendHazmatWarning(ServerPlayer player, PlayerSicknessData data, int currentStage) {
        long currentTime = player.m_9236_().m_46467_();
        
        // Check hazmat warning cooldown
        if (currentTime - data.getLastHazmatWarningTime() < HAZMAT_WARNING_COOLDOWN_TICKS) {
            return;
        }
        
        String messageKey;
        if (currentStage <= 2) {
            messageKey = "sickness.hazmat.active";
        } else {
            messageKey = "sickness.hazmat.failing";
        }
        
        player.m_213846_(Component.m_237115_(messageKey));
        data.setLastHazmatWarningTime(currentTime);
    }
    
    /**
     * Apply visual effect based on stage
     */
    private void applyVisualEffect(ServerPlayer player, int stage) {
        // Remove old effect if stage is 0
        if (stage <= 0) {
            // Stage 0 removes the effect instead of applying it with an amplifier of -1.
            player.m_21195_(ModEffects.DIMENSIONAL_SICKNESS.get());
            return;
        }
        
        // Apply new effect
        int amplifier = stage - 1; // Stage 1 = amplifier 0, Stage 2 = amplifier 1, etc
        // The effect lasts 200 ticks and is refreshed on every exposure update, so the update
        // interval must stay under 200 ticks or the effect lapses between updates.
        int duration = 200; // 10 seconds
        
        MobEffectInstance effect = new MobEffectInstance(
            ModEffects.DIMENSIONAL_SICKNESS.get(),
            duration,
            amplifier,
            false, // ambient
            true,  // visible
            true   // show icon
        );
        
        // This re-adds the effect each update with the new amplifier, so a lower stage replaces a
        // higher one.
        player.m_7292_(effect);
    }
}
