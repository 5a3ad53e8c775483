// Stand-in for Minecraft, in stubs/: not the host's own code.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Anything in a level, with position, rotation and motion. */
public class Entity {
    private final EntityType<?> type;
    protected Level level;
    protected UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    private Component customName;
    private double x;
    private double y = 64;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    protected boolean removed;
    /** hurtMarked: the server tells clients this entity's motion at the next tracker update. */
    public boolean f_19864_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public Component m_7755_() {
        // Without a custom name this gives the type id; Minecraft gives the type's translated
        // name.
        return customName != null ? customName : Component.m_237113_(type.toString());
    }

    public UUID m_20148_() {
        return uuid;
    }

    public boolean m_213877_() {
        return removed;
    }

    /** Forge's per-entity data that mods keep their own state in. */
    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void absMoveTo(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    /** Entities stand on the ground here; nothing in the stand-in makes them fall or jump. */
    public boolean m_20096_() {
        return true;
    }

    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public void m_6593_(Component name) {
        customName = name;
    }

    /**
     * Does nothing here; Minecraft sets the invisible flag.
     */
    public void m_20340_(boolean visible) {
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public DamageSources m_269291_() {
        return m_9236_().damageSources;
    }
}
