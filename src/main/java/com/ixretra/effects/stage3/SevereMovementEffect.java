/*
 * Halves a player's speed with a fixed-UUID multiplier on the attribute read into movementSpeed,
 * and removes it when the effect ends. shouldApply is false once this effect's ID is in the
 * applied-effects set, and applyEffect adds the modifier only when the attribute lacks that UUID,
 * so one copy at most is ever held.
 */
package com.ixretra.effects.stage3;

import com.ixretra.data.PlayerSicknessData;
import com.ixretra.effects.AbstractSicknessEffect;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Stage 3: Reduced Movement Speed
 * Similar to Stage 2 but more severe (50% reduction).
 */
public class SevereMovementEffect extends AbstractSicknessEffect {
    
    /**
     * Must differ from the stage 1 and stage 2 UUIDs; a shared UUID would stop this modifier from
     * being added while the other is present.
     */
    private static final UUID MODIFIER_UUID = UUID.fromString("c3d4e5f6-a7b8-4c5d-0e1f-2a3b4c5d6e7f");
    /**
     * With the stage 1 and stage 2 modifiers also present, 0.1 × 0.9 × 0.75 × 0.5 = 0.03375.
     */
    private static final double SPEED_REDUCTION = -0.50; // -50% speed
    
    public SevereMovementEffect() {
        // Integer.MAX_VALUE ticks is about 3.4 years at 20 ticks per second.
        super("severe_movement_stage3", 3, Integer.MAX_VALUE); // Applied once, lasts until removed
    }
    
    @Override
    protected void applyEffect(ServerPlayer player, PlayerSicknessData data) {
        AttributeInstance movementSpeed = player.m_21051_(Attributes.f_22279_);
        if (movementSpeed != null) {
            // Only apply if not already applied
            if (movementSpeed.m_22111_(MODIFIER_UUID) == null) {
                AttributeModifier modifier = new AttributeModifier(
                    MODIFIER_UUID,
                    "Dimensional Sickness Severe Movement Impairment",
                    SPEED_REDUCTION,
                    AttributeModifier.Operation.MULTIPLY_TOTAL
                );
                movementSpeed.m_22125_(modifier);
            }
        }
    }
    
    @Override
    public boolean shouldApply(ServerPlayer player, PlayerSicknessData data) {
        // Only apply once, track via effect ID
        return !data.getAppliedEffects().contains(getId());
    }
    
    /**
     * Remove movement modifier when effect is removed.
     */
    @Override
    public void remove(ServerPlayer player, PlayerSicknessData data) {
        AttributeInstance movementSpeed = player.m_21051_(Attributes.f_22279_);
        if (movementSpeed != null) {
            movementSpeed.m_22120_(MODIFIER_UUID);
        }
        super.remove(player, data);
    }
}
