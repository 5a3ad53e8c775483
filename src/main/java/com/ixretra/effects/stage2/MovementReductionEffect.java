/*
 * Cuts a player's speed by a quarter through a multiplier with its own fixed UUID on the attribute
 * read into movementSpeed, and removes it when the effect ends. shouldApply only allows a run
 * while the effect's ID is missing from the applied-effects set, and the UUID lookup before adding
 * keeps the attribute from holding two copies.
 */
package com.ixretra.effects.stage2;

import com.ixretra.data.PlayerSicknessData;
import com.ixretra.effects.AbstractSicknessEffect;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Stage 2: Movement Reduction
 * Significantly slow movement (25% reduction).
 */
public class MovementReductionEffect extends AbstractSicknessEffect {
    
    /**
     * Removal looks the modifier up by this UUID, so it must stay fixed and unlike the UUIDs of
     * the other two speed effects.
     */
    private static final UUID MODIFIER_UUID = UUID.fromString("b2c3d4e5-f6a7-4b5c-9d0e-1f2a3b4c5d6e");
    /**
     * If the stage 1 modifier is also present, the two multiply: 0.1 × 0.9 × 0.75 = 0.0675.
     */
    private static final double SPEED_REDUCTION = -0.25; // -25% speed
    
    public MovementReductionEffect() {
        super("movement_reduction_stage2", 2, Integer.MAX_VALUE); // Applied once, lasts until removed
    }
    
    @Override
    protected void applyEffect(ServerPlayer player, PlayerSicknessData data) {
        AttributeInstance movementSpeed = player.m_21051_(Attributes.f_22279_);
        if (movementSpeed != null) {
            // Only apply if not already applied
            if (movementSpeed.m_22111_(MODIFIER_UUID) == null) {
                AttributeModifier modifier = new AttributeModifier(
                    MODIFIER_UUID,
                    "Dimensional Sickness Movement Reduction",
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
            // Removing by UUID leaves modifiers from other sources on the attribute untouched.
            movementSpeed.m_22120_(MODIFIER_UUID);
        }
        super.remove(player, data);
    }
}
