// Stand-in for Minecraft, in stubs/: not the host's own code.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

/** An entity with health, attributes and status effects. */
public class LivingEntity extends Entity {
    public final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    public final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health;

    public LivingEntity(EntityType<?> type, Level level, double maxHealth, double attackDamage, double speed, double armor) {
        super(type, level);
        attributes.put(Attributes.f_22276_, new AttributeInstance(maxHealth));
        attributes.put(Attributes.f_22281_, new AttributeInstance(attackDamage));
        attributes.put(Attributes.f_22279_, new AttributeInstance(speed));
        attributes.put(Attributes.f_22284_, new AttributeInstance(armor));
        health = (float) maxHealth;
    }

    public float getHealth() {
        return health;
    }

    public boolean m_21224_() {
        return health <= 0;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0, Math.min(health, m_21233_()));
    }

    public float m_21233_() {
        return (float) m_21051_(Attributes.f_22276_).getValue();
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    /**
     * An existing instance of the same effect is replaced outright; the real method merges the new
     * instance into the old one.
     */
    public boolean m_7292_(MobEffectInstance effect) {
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean m_21195_(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }

    /** One tick of the entity's own clock: effects run down and end. */
    public void tick() {
        effects.values().removeIf(effect -> !effect.tick());
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_21224_() || m_213877_()) {
            return false;
        }
        // The full amount comes off health here, with no armor, hurt cooldown or hurt events, all
        // of which the real method applies.
        m_21153_(health - amount);
        if (m_21224_()) {
            die(source);
        }
        return true;
    }

    /** Posts LivingDeathEvent; a listener that cancels it keeps the entity from dying. */
    protected boolean die(DamageSource source) {
        return !MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this));
    }
}
