/*
 * Slows a player by adding a fixed-ID multiplier to the attribute read into movementSpeed, and
 * takes it off when the effect is removed. shouldApply is true only while the applied-effects set
 * in PlayerSicknessData lacks this effect's ID. applyEffect also checks the attribute itself for
 * the modifier, so a repeat call never adds a second copy.
 */
package com.ixretra.effects.stage1;

import com.ixretra.data.PlayerSicknessData;
import com.ixretra.effects.AbstractSicknessEffect;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Stage 1: Movement Impedance
 * Slow player movement speed (10% reduction).
 */
public class MovementImpedanceEffect extends AbstractSicknessEffect {
    
    /**
     * The fixed UUID is how the modifier is found and removed later; it differs from the stage 2
     * and stage 3 UUIDs, so those modifiers stack with this one rather than replacing it.
     */
    private static final UUID MODIFIER_UUID = UUID.fromString("a1b2c3d4-e5f6-4a5b-8c9d-0e1f2a3b4c5d");
    /**
     * MULTIPLY_TOTAL scales the final value by 1 + amount, so a base of 0.1 becomes 0.1 × 0.9 =
     * 0.09.
     */
    private static final double SPEED_REDUCTION = -0.10; // -10% speed
    
    public MovementImpedanceEffect() {
        super("movement_impedance_stage1", 1, Integer.MAX_VALUE); // Applied once, lasts until removed
    }
    
    @Override
    protected void applyEffect(ServerPlayer player, PlayerSicknessData data) {
        AttributeInstance movementSpeed = player.m_21051_(Attributes.f_22279_);
        if (movementSpeed != null) {
            // Only apply if not already applied
            if (movementSpeed.m_22111_(MODIFIER_UUID) == null) {
                AttributeModifier modifier = new AttributeModifier(
                    MODIFIER_UUID,
                    "Dimensional Sickness Movement Impedance",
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
