// Stand-in for Minecraft, in stubs/: not the host's own code.
package net.minecraft.world.effect;

/** An effect on an entity, with amplifier and ticks left. */
public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private final int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffect getEffect() {
        return effect;
    }

    public int getDuration() {
        return duration;
    }

    public int m_19564_() {
        return amplifier;
    }

    /** Counts one tick down; false once the effect has run out. */
    public boolean tick() {
        // An infinite duration of -1 ends at once here, unlike Minecraft.
        return --duration > 0;
    }
}
