package com.ixretra.effects;

import com.ixretra.effects.stage1.HungerDrainEffect;
import com.ixretra.effects.stage1.MinorDamageEffect;
import com.ixretra.effects.stage1.MovementImpedanceEffect;
import com.ixretra.effects.stage2.BriefParalysisEffect;
import com.ixretra.effects.stage2.IncreasedDamageEffect;
import com.ixretra.effects.stage2.IntenseHungerEffect;
import com.ixretra.effects.stage2.MovementReductionEffect;
import com.ixretra.effects.stage2.StumblingEffect;
import com.ixretra.effects.stage3.ForcedLookEffect;
import com.ixretra.effects.stage3.HealthDrainEffect;
import com.ixretra.effects.stage3.InteractionDelayEffect;
import com.ixretra.effects.stage3.InventoryScrambleEffect;
import com.ixretra.effects.stage3.SevereMovementEffect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registry for all sickness effects organized by stage.
 */
public class EffectRegistry {
    /**
     * LinkedHashMap keeps registration order for getAllEffects. If two effects share an id, the
     * later one replaces the earlier one here, but both stay in the per-stage lists.
     */
    private static final Map<String, SicknessEffect> EFFECTS = new LinkedHashMap<>();
    /**
     * Each list keeps registration order within its stage. This is the order in which
     * getEffectsForStage returns effects.
     */
    private static final Map<Integer, List<SicknessEffect>> EFFECTS_BY_STAGE = new HashMap<>();

    /**
     * Registers all sickness effects.
     */
    public static void registerEffects() {
        // Stage 1 effects
        registerEffect(new HungerDrainEffect());
        registerEffect(new MinorDamageEffect());
        registerEffect(new MovementImpedanceEffect());

        // Stage 2 effects
        registerEffect(new IntenseHungerEffect());
        registerEffect(new IncreasedDamageEffect());
        registerEffect(new MovementReductionEffect());
        registerEffect(new StumblingEffect());
        registerEffect(new BriefParalysisEffect());

        // Stage 3 effects
        registerEffect(new HealthDrainEffect());
        registerEffect(new SevereMovementEffect());
        registerEffect(new ForcedLookEffect());
        registerEffect(new InventoryScrambleEffect());
        registerEffect(new InteractionDelayEffect());
    }

    /**
     * Calling registerEffects more than once adds every effect to the stage lists again, so each
     * one would appear twice.
     */
    private static void registerEffect(SicknessEffect effect) {
        EFFECTS.put(effect.getId(), effect);
        EFFECTS_BY_STAGE.computeIfAbsent(effect.getStage(), k -> new ArrayList<>()).add(effect);
    }

    /**
     * Gets all effects that should be active at a given stage.
     * Returns effects for all stages up to and including the specified stage.
     *
     * @param stage The current sickness stage
     * @return List of active effects
     */
    public static List<SicknessEffect> getEffectsForStage(int stage) {
        // Effects add up across stages. For example, stage 2 returns the three stage 1 effects
        // followed by the five stage 2 effects. A stage of zero or less returns an empty list.
        List<SicknessEffect> effects = new ArrayList<>();

        // Include all effects from stage 1 to current stage
        for (int i = 1; i <= stage; i++) {
            // A stage with no registered effects adds nothing, instead of causing a null lookup.
            effects.addAll(EFFECTS_BY_STAGE.getOrDefault(i, Collections.emptyList()));
        }

        return effects;
    }

    /**
     * Gets an effect by its ID.
     */
    public static SicknessEffect getEffect(String id) {
        // Returns null for an id that was never registered.
        return EFFECTS.get(id);
    }

    /**
     * Gets all registered effects.
     */
    public static List<SicknessEffect> getAllEffects() {
        return new ArrayList<>(EFFECTS.values());
    }
}
