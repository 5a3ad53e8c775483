// Stand-in for Minecraft, in stubs/: not the host's own code.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

/** A registry entry's value with its key. */
public interface Holder<T> {
    T value();

    record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {
    }
}
