/*
 * Adds client-side camera and movement disturbances whose strength follows the local player's
 * dimensional sickness stage, taken from the effect amplifier plus one. On each camera-angle event
 * it adds random jitter at every stage, and from stage 3 it adds occasional decaying head jerks.
 * At each client tick end from stage 3 it pushes the player in short decaying stumbles while the
 * forward key is held. Jerk and stumble progress live in static fields shared by all calls, so at
 * most one of each is active at a time.
 */
package com.ixretra.client;

import com.ixretra.IxreTra;
import com.ixretra.config.ConfigAccessor;
import com.ixretra.effects.ModEffects;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = IxreTra.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientEventHandler {

    private static long lastHeadJerkTime = 0;
    private static final long HEAD_JERK_COOLDOWN = 100; // 5 seconds in ticks
    private static float headJerkYaw = 0;
    private static float headJerkPitch = 0;
    /**
     * Counts camera-angle events, not ticks, so a jerk lasts 10 rendered frames whatever the frame
     * rate.
     */
    private static int headJerkDuration = 0;

    private static long lastStumbleTime = 0;
    private static final long STUMBLE_COOLDOWN = 40; // 2 seconds in ticks
    private static Vec3 stumbleVelocity = Vec3.f_82478_;
    private static int stumbleDuration = 0;

    /**
     * An amplifier above 3 gives stage 5 or more: the jitter switch falls to zero, but head jerks
     * and stumbles still use their stage-4 strengths.
     */
    private static int getStageFromEffect(LocalPlayer player) {
        MobEffectInstance effect = player.m_21124_(ModEffects.DIMENSIONAL_SICKNESS.get());
        if (effect == null) return 0;
        return effect.m_19564_() + 1; // Effect amplifier 0-3 = stages 1-4
    }

    @SubscribeEvent
    public static void onComputeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        if (!ConfigAccessor.isFovJitterEnabled()) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;

        if (player == null) return;

        int stage = getStageFromEffect(player);
        if (stage == 0) return;

        long currentTime = player.m_9236_().m_46467_();
        ThreadLocalRandom random = ThreadLocalRandom.current();

        // Camera jitter, stronger with each stage
        float jiggleIntensity;
        switch (stage) {
            case 1:
                jiggleIntensity = 0.15f;
                break;
            case 2:
                jiggleIntensity = 0.3f;
                break;
            case 3:
                jiggleIntensity = 0.5f;
                break;
            case 4:
                jiggleIntensity = 0.8f;
                break;
            default:
                jiggleIntensity = 0;
        }

        if (jiggleIntensity > 0) {
            // Offsets are uniform in [-intensity/2, intensity/2), so stage 2 nudges yaw and pitch
            // by up to 0.15 degrees either way, redrawn every frame.
            float jiggleYaw = (random.nextFloat() - 0.5f) * jiggleIntensity;
            float jigglePitch = (random.nextFloat() - 0.5f) * jiggleIntensity;

            event.setYaw(event.getYaw() + jiggleYaw);
            event.setPitch(event.getPitch() + jigglePitch);
        }

        // Head jerk for Stage 3 and 4
        if (stage >= 3) {
            // The stored offset is applied and then shrunk by 15%, so the tenth and last frame
            // adds about 0.85^9 ≈ 23% of the first offset.
            if (headJerkDuration > 0) {
                event.setYaw(event.getYaw() + headJerkYaw);
                event.setPitch(event.getPitch() + headJerkPitch);
                headJerkYaw *= 0.85f;
                headJerkPitch *= 0.85f;
                headJerkDuration--;
            } else if (currentTime < lastHeadJerkTime || currentTime - lastHeadJerkTime >= HEAD_JERK_COOLDOWN) {
                // Rolled per frame after the 100-tick cooldown, so the real rate grows with frame
                // rate; a time before the last jerk is another world's, so no cooldown holds.
                double chance = 0.02;
                if (random.nextDouble() < chance) {
                    lastHeadJerkTime = currentTime;

                    // The yaw range is twice the pitch range: stage 4 draws yaw in [-25, 25) and
                    // pitch in [-12.5, 12.5) degrees, while stage 3 uses [-15, 15) and [-7.5,
                    // 7.5).
                    float jerkIntensity = stage == 3 ? 15f : 25f;
                    headJerkYaw = (random.nextFloat() - 0.5f) * jerkIntensity * 2;
                    headJerkPitch = (random.nextFloat() - 0.5f) * jerkIntensity;
                    headJerkDuration = 10;
                }
            }
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase runs, so each client tick advances a stumble by at most one step.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;

        if (player == null) return;

        int stage = getStageFromEffect(player);
        if (stage < 3) return;

        long currentTime = player.m_9236_().m_46467_();
        ThreadLocalRandom random = ThreadLocalRandom.current();

        // Stage 3/4: Random temporal hitches - brief stumbles
        boolean movingForward = player.f_108618_.f_108568_; // forward key held

        // This return comes before the countdown, so a stumble in progress pauses with its
        // remaining velocity and duration until forward movement resumes.
        if (!movingForward) return;

        // Apply stumble velocity if active
        if (stumbleDuration > 0) {
            // The push is added to horizontal velocity only and then decays by 0.8 per tick. At
            // stage 4 the eight steps add 0.15, 0.12, 0.096 and so on, about 0.62 in total.
            Vec3 currentVelocity = player.m_20184_();
            player.m_20334_(
                    currentVelocity.f_82479_ + stumbleVelocity.f_82479_,
                    currentVelocity.f_82480_,
                    currentVelocity.f_82481_ + stumbleVelocity.f_82481_
            );
            stumbleVelocity = stumbleVelocity.m_82490_(0.8);
            stumbleDuration--;
        } else if (currentTime < lastStumbleTime || currentTime - lastStumbleTime >= STUMBLE_COOLDOWN) {
            double chance = 0.05;
            if (random.nextDouble() < chance) {
                lastStumbleTime = currentTime;

                float stumbleIntensity = stage == 3 ? 0.08f : 0.15f;
                float stumbleDirection = random.nextBoolean() ? 1 : -1;

                // 0.017453292 is pi/180, which turns degrees into radians. The push points along
                // the cosine and sine of that angle, and a random sign picks one of two opposite
                // directions.
                float yaw = player.m_146908_() * 0.017453292f;
                float perpX = (float) Math.cos(yaw) * stumbleDirection * stumbleIntensity;
                float perpZ = (float) Math.sin(yaw) * stumbleDirection * stumbleIntensity;

                stumbleVelocity = new Vec3(perpX, 0, perpZ);
                stumbleDuration = 8;
            }
        }
    }
}
