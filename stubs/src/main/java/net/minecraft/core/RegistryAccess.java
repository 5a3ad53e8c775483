// Stand-in for Minecraft, in stubs/: not the host's own code.
package net.minecraft.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

/** The server's data-driven registries (damage types here). */
public class RegistryAccess {
    private final Registry<DamageType> damageTypes = new Registry<>(Registries.f_268580_.m_135782_(),
            json -> new DamageType(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat()));

    @SuppressWarnings("unchecked")
    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        if (key.equals(Registries.f_268580_)) {
            return (Registry<E>) damageTypes;
        }
        throw new IllegalStateException("Missing registry: " + key.m_135782_());
    }
}
