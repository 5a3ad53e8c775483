// Stand-in for Minecraft, in stubs/: not the host's own code.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * The client's player. With the integrated server it sees the level and effects of the server
 * player it shows; its position, rotation and motion are its own, which the server changes only
 * through the player's connection and the tracker, and its movement goes back to the server.
 */
public class LocalPlayer extends Player {
    /** Horizontal slowdown per tick on the ground. */
    private static final double GROUND_FRICTION = 0.546;

    public final ServerPlayer shown;
    public final Input f_108618_ = new Input();

    public LocalPlayer(ServerPlayer shown) {
        super(shown.m_9236_(), shown.name);
        this.shown = shown;
        absMoveTo(shown.m_20185_(), shown.m_20186_(), shown.m_20189_(), shown.m_146908_(), shown.m_146909_());
    }

    @Override
    public Level m_9236_() {
        return shown.m_9236_();
    }

    @Override
    public MobEffectInstance m_21124_(MobEffect effect) {
        return shown.m_21124_(effect);
    }

    /**
     * The client's movement: the player goes by its motion, which ground friction slows, and the
     * movement packet gives the server the new position and rotation.
     */
    @Override
    public void tick() {
        Vec3 motion = m_20184_();
        m_6034_(m_20185_() + motion.f_82479_, m_20186_(), m_20189_() + motion.f_82481_);
        // Vertical motion is dropped, and no input or gravity applies, unlike Minecraft's client
        // tick.
        m_20334_(motion.f_82479_ * GROUND_FRICTION, 0, motion.f_82481_ * GROUND_FRICTION);
        shown.absMoveTo(m_20185_(), m_20186_(), m_20189_(), m_146908_(), m_146909_());
    }
}
