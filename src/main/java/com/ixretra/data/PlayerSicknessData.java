package com.ixretra.data;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

/**
 * Stores and manages all sickness-related player data using NBT.
 * Data is kept in the player's persistent data tag.
 */
public class PlayerSicknessData {
    /**
     * All sickness fields live under this one key in the player's persistent data, so save() swaps
     * the whole group at once.
     */
    private static final String NBT_KEY = "IxreTra";
    private static final String EXPOSURE_KEY = "Exposure";
    private static final String STAGE_KEY = "Stage";
    private static final String IN_RECOVERY_KEY = "InRecovery";
    private static final String GRACE_PERIOD_KEY = "GracePeriod";
    private static final String DEATH_TRIGGERED_KEY = "DeathTriggered";
    private static final String APPLIED_EFFECTS_KEY = "AppliedEffects";
    private static final String LAST_MESSAGE_TIME_KEY = "LastMessageTime";
    private static final String LAST_HAZMAT_WARNING_KEY = "LastHazmatWarning";
    private static final String NOTIFIED_STAGES_KEY = "NotifiedStages";
    private static final String EFFECT_TIMINGS_KEY = "EffectTimings";

    private int exposure = 0;
    private int stage = 0;
    private boolean inRecovery = false;
    private long gracePeriodEndTime = 0;
    private boolean deathTriggered = false;
    private List<String> appliedEffects = new ArrayList<>();
    private long lastMessageTime = 0;
    private long lastHazmatWarningTime = 0;
    private Set<Integer> notifiedStages = new HashSet<>();
    // Stores last application time for each effect (game time in ticks)
    private Map<String, Long> effectLastApplicationTime = new ConcurrentHashMap<>();

    /**
     * Gets the sickness data for a player.
     * @param player The player to get data for
     * @return The player's sickness data
     */
    public static PlayerSicknessData get(ServerPlayer player) {
        // Each call builds a new object from the tag. Changes are kept only when save() is called
        // on that instance.
        CompoundTag persistentData = player.getPersistentData();

        if (!persistentData.m_128441_(NBT_KEY)) {
            PlayerSicknessData data = new PlayerSicknessData();
            // Writes the default values at once, so the next get() reads a stored tag instead of
            // creating a new one.
            data.save(player); // Initialize on first access
            return data;
        }

        PlayerSicknessData data = new PlayerSicknessData();
        CompoundTag sicknessTag = persistentData.m_128469_(NBT_KEY);

        data.exposure = sicknessTag.m_128451_(EXPOSURE_KEY);
        data.stage = sicknessTag.m_128451_(STAGE_KEY);
        data.inRecovery = sicknessTag.m_128471_(IN_RECOVERY_KEY);
        data.gracePeriodEndTime = sicknessTag.m_128454_(GRACE_PERIOD_KEY);
        data.deathTriggered = sicknessTag.m_128471_(DEATH_TRIGGERED_KEY);
        data.lastMessageTime = sicknessTag.m_128454_(LAST_MESSAGE_TIME_KEY);
        data.lastHazmatWarningTime = sicknessTag.m_128454_(LAST_HAZMAT_WARNING_KEY);

        // Load applied effects
        if (sicknessTag.m_128441_(APPLIED_EFFECTS_KEY)) {
            CompoundTag effectsTag = sicknessTag.m_128469_(APPLIED_EFFECTS_KEY);
            for (String key : effectsTag.m_128431_()) {
                // Applied effects are stored as name-to-boolean entries. Only entries holding true
                // are reloaded.
                if (effectsTag.m_128471_(key)) {
                    data.appliedEffects.add(key);
                }
            }
        }

        // Load notified stages
        if (sicknessTag.m_128441_(NOTIFIED_STAGES_KEY)) {
            // Stages come back from a plain int array. Loading them into a set drops duplicates
            // and does not keep their order.
            int[] stagesArray = sicknessTag.m_128465_(NOTIFIED_STAGES_KEY);
            for (int stageNum : stagesArray) {
                data.notifiedStages.add(stageNum);
            }
        }

        // Load effect timings
        if (sicknessTag.m_128441_(EFFECT_TIMINGS_KEY)) {
            CompoundTag timingsTag = sicknessTag.m_128469_(EFFECT_TIMINGS_KEY);
            for (String effectId : timingsTag.m_128431_()) {
                data.effectLastApplicationTime.put(effectId, timingsTag.m_128454_(effectId));
            }
        }

        return data;
    }

    /**
     * Saves the sickness data to a player's NBT.
     * This method should only be called server-side.
     * @param player The player to save data for
     */
    public void save(ServerPlayer player) {
        CompoundTag persistentData = player.getPersistentData();
        // A new tag replaces the old one on every save. Entries cleared in memory, such as removed
        // effects or timings, therefore disappear from storage too.
        CompoundTag sicknessTag = new CompoundTag();

        sicknessTag.m_128405_(EXPOSURE_KEY, exposure);
        sicknessTag.m_128405_(STAGE_KEY, stage);
        sicknessTag.m_128379_(IN_RECOVERY_KEY, inRecovery);
        sicknessTag.m_128356_(GRACE_PERIOD_KEY, gracePeriodEndTime);
        sicknessTag.m_128379_(DEATH_TRIGGERED_KEY, deathTriggered);
        sicknessTag.m_128356_(LAST_MESSAGE_TIME_KEY, lastMessageTime);
        sicknessTag.m_128356_(LAST_HAZMAT_WARNING_KEY, lastHazmatWarningTime);

        CompoundTag effectsTag = new CompoundTag();
        for (String effect : appliedEffects) {
            effectsTag.m_128379_(effect, true);
        }
        sicknessTag.m_128365_(APPLIED_EFFECTS_KEY, effectsTag);

        // Save notified stages
        int[] stagesArray = notifiedStages.stream().mapToInt(Integer::intValue).toArray();
        sicknessTag.m_128385_(NOTIFIED_STAGES_KEY, stagesArray);

        // Save effect timings
        CompoundTag timingsTag = new CompoundTag();
        for (Map.Entry<String, Long> entry : effectLastApplicationTime.entrySet()) {
            timingsTag.m_128356_(entry.getKey(), entry.getValue());
        }
        sicknessTag.m_128365_(EFFECT_TIMINGS_KEY, timingsTag);

        persistentData.m_128365_(NBT_KEY, sicknessTag);
    }

    // Getters and setters
    public int getExposure() {
        return exposure;
    }

    /**
     * Floors the value at zero. For example, -5 is stored as 0. addExposure does not apply this
     * floor.
     */
    public void setExposure(int exposure) {
        this.exposure = Math.max(0, exposure);
    }

    public void addExposure(int amount) {
        this.exposure += amount;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public boolean isInRecovery() {
        return inRecovery;
    }

    public void setInRecovery(boolean inRecovery) {
        this.inRecovery = inRecovery;
    }

    public long getGracePeriodEndTime() {
        return gracePeriodEndTime;
    }

    public void setGracePeriodEndTime(long time) {
        this.gracePeriodEndTime = time;
    }

    public boolean isDeathTriggered() {
        return deathTriggered;
    }

    public void setDeathTriggered(boolean triggered) {
        this.deathTriggered = triggered;
    }

    /**
     * Returns a copy, so changing the returned list does not change the stored effects.
     */
    public List<String> getAppliedEffects() {
        return new ArrayList<>(appliedEffects);
    }

    /**
     * Keeps each id at most once, so the stored tag gets one entry per effect.
     */
    public void addAppliedEffect(String effectId) {
        if (!appliedEffects.contains(effectId)) {
            appliedEffects.add(effectId);
        }
    }

    public void removeAppliedEffect(String effectId) {
        appliedEffects.remove(effectId);
    }

    public void clearAppliedEffects() {
        appliedEffects.clear();
    }

    /**
     * Changes only this instance. Call save() afterwards to store the cleared state.
     */
    public void reset() {
        this.exposure = 0;
        this.stage = 0;
        this.inRecovery = false;
        this.gracePeriodEndTime = 0;
        this.deathTriggered = false;
        this.appliedEffects.clear();
        this.lastMessageTime = 0;
        this.lastHazmatWarningTime = 0;
        this.notifiedStages.clear();
        this.effectLastApplicationTime.clear();
    }

    // Message timing getters and setters
    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long time) {
        this.lastMessageTime = time;
    }

    public long getLastHazmatWarningTime() {
        return lastHazmatWarningTime;
    }

    public void setLastHazmatWarningTime(long time) {
        this.lastHazmatWarningTime = time;
    }

    // Notified stages
    public boolean hasNotifiedStage(int stageNum) {
        return notifiedStages.contains(stageNum);
    }

    public void addNotifiedStage(int stageNum) {
        notifiedStages.add(stageNum);
    }

    public void clearNotifiedStages() {
        notifiedStages.clear();
    }

    // Effect timing methods
    /**
     * Checks if an effect should apply based on the game tick for interval limiting.
     * Ensures an effect applies at most once per given interval.
     *
     * @param effectId The effect identifier
     * @param intervalTicks Minimum ticks between applications (20 for 1 second)
     * @param currentGameTime Current server game time in ticks
     * @return true if effect should apply now, false if still on cooldown
     */
    public boolean shouldApplyEffectOnInterval(String effectId, int intervalTicks, long currentGameTime) {
        // The stored time is the last application that was allowed, not the last request. This
        // means rejected calls do not restart the cooldown.
        Long lastTime = effectLastApplicationTime.get(effectId);

        // If never applied, allow it
        if (lastTime == null) {
            // The first call for an id is always allowed, and it starts that id's cooldown.
            effectLastApplicationTime.put(effectId, currentGameTime);
            return true;
        }

        // Check if enough time has passed
        if (currentGameTime - lastTime >= intervalTicks) {
            effectLastApplicationTime.put(effectId, currentGameTime);
            return true;
        }

        return false;
    }

    /**
     * Clears the timing data for a specific effect.
     */
    public void clearEffectTiming(String effectId) {
        // After this, the next interval check for the id is allowed at once.
        effectLastApplicationTime.remove(effectId);
    }

    /**
     * Clears all effect timing data.
     */
    public void clearAllEffectTimings() {
        effectLastApplicationTime.clear();
    }
}
