// Stand-in for Minecraft, in stubs/: not the host's own code.
package net.minecraft.world.effect;

/** A kind of status effect. */
public class MobEffect {
    private final MobEffectCategory category;
    private final int color;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }
}
