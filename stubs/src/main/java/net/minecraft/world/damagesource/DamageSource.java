// Stand-in for Minecraft, in stubs/: not the host's own code.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;

/** One hit of a damage type. */
public class DamageSource {
    private final Holder<DamageType> type;

    public DamageSource(Holder<DamageType> type) {
        this.type = type;
    }

    public DamageType type() {
        return type.value();
    }
}
