// Stand-in for Minecraft, in stubs/: not the host's own code.
package net.minecraft.resources;

import net.minecraft.core.Registry;

/** An id together with the registry it belongs to. */
public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {

    public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation location) {
        return new ResourceKey<>(registryKey.location(), location);
    }

    public ResourceLocation m_135782_() {
        return location;
    }
}
