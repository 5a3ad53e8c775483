package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

/** Stand-in for Minecraft (stubs/): a registry entry's value with its key. */
public interface Holder<T> {
    T value();

    record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {
    }
}
