// Stand-in for Minecraft, in stubs/: not the host's own code.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** The built-in damage sources a level hands out. */
public class DamageSources {
    private final DamageSource magic = new DamageSource(new Holder.Reference<>(
            ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("magic")), new DamageType("magic", 0.0f)));

    public DamageSource m_269425_() {
        return magic;
    }
}
