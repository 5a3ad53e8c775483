// Stand-in for Minecraft, in stubs/: not the host's own code.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

/** Keys of the data-driven registries. */
public class Registries {
    public static final ResourceKey<Registry<DamageType>> f_268580_ =
            new ResourceKey<>(new ResourceLocation("root"), new ResourceLocation("damage_type"));
}
