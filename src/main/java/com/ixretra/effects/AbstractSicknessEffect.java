package com.ixretra.effects;

import com.ixretra.data.PlayerSicknessData;

import net.minecraft.server.level.ServerPlayer;

/**
 * Base class for sickness effects with built-in state management.
 * Handles interval limiting and duplicate prevention automatically.
 */
public abstract class AbstractSicknessEffect implements SicknessEffect {
    /**
     * The id is also the key for this effect's timing entry and its applied-effect entry in
     * PlayerSicknessData, so it must be unique among effects.
     */
    private final String id;
    private final int stage;
    private final int applyInterval;

    /**
     * Creates a new sickness effect.
     *
     * @param id Unique effect identifier
     * @param stage Stage this effect belongs to
     * @param applyInterval Ticks between applications (20 = 1 second)
     */
    protected AbstractSicknessEffect(String id, int stage, int applyInterval) {
        this.id = id;
        this.stage = stage;
        this.applyInterval = applyInterval;
    }

    @Override
    public final String getId() {
        return id;
    }

    @Override
    public final int getStage() {
        return stage;
    }

    @Override
    public boolean shouldApply(ServerPlayer player, PlayerSicknessData data) {
        return true;
    }

    @Override
    public void apply(ServerPlayer player, PlayerSicknessData data) {
        long currentTime = player.m_9236_().m_46467_();

        // The cooldown check records the current time before applyEffect runs, so subclasses never
        // handle timing themselves.
        if (data.shouldApplyEffectOnInterval(id, applyInterval, currentTime)) {
            applyEffect(player, data);

            // addAppliedEffect already ignores duplicates. This check only avoids a redundant
            // call.
            if (!data.getAppliedEffects().contains(id)) {
                data.addAppliedEffect(id);
            }
        }
    }

    /**
     * Performs the actual effect logic.
     * Timing is handled by apply()
     */
    protected abstract void applyEffect(ServerPlayer player, PlayerSicknessData data);

    @Override
    public void remove(ServerPlayer player, PlayerSicknessData data) {
        // Clearing the timing makes the effect apply on the first call after it is added again,
        // instead of waiting out an old cooldown.
        data.removeAppliedEffect(id);
        data.clearEffectTiming(id);
    }
}
