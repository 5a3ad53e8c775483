/*
 * Declares the resource key for the dimensional sickness damage type, which the terminal sequence
 * looks up in the level's registries to build the damage source that kills the player.
 */
package com.ixretra.core;

import com.ixretra.IxreTra;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class DamageTypes {
    /**
     * The key's id is the mod id as namespace with path dimensional_sickness.
     */
    public static final ResourceKey<DamageType> DIMENSIONAL_SICKNESS = ResourceKey.m_135785_(
        Registries.f_268580_,
        new ResourceLocation(IxreTra.MOD_ID, "dimensional_sickness")
    );
}
