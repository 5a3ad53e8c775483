// Stand-in for Minecraft, in stubs/: not the host's own code.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * The client's player. With the integrated server it sees the level, effects, rotation and motion
 * of the server player it shows, and its motion goes back to it.
 */
public class LocalPlayer extends Player {
    public final ServerPlayer shown;
    public final Input f_108618_ = new Input();

    public LocalPlayer(ServerPlayer shown) {
        super(shown.m_9236_(), shown.name);
        this.shown = shown;
    }

    @Override
    public Level m_9236_() {
        return shown.m_9236_();
    }

    @Override
    public MobEffectInstance m_21124_(MobEffect effect) {
        return shown.m_21124_(effect);
    }

    @Override
    public float m_146908_() {
        return shown.m_146908_();
    }

    @Override
    public float m_146909_() {
        return shown.m_146909_();
    }

    @Override
    public Vec3 m_20184_() {
        return shown.m_20184_();
    }

    @Override
    public void m_20256_(Vec3 motion) {
        shown.m_20256_(motion);
    }
}
