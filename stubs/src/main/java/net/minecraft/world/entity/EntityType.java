// Stand-in for Minecraft, in stubs/: not the host's own code.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** A kind of entity and how to make one. */
public class EntityType<T extends Entity> {
    /** Max health 20, attack damage 3, movement speed 0.23, armor 2, as the host's zombie. */
    public static final EntityType<LivingEntity> f_20501_ =
            new EntityType<>("zombie", (type, level) -> new LivingEntity(type, level, 20, 3, 0.23, 2));
    public static final EntityType<Player> PLAYER = new EntityType<>("player", null);
    public static final EntityType<ItemEntity> ITEM = new EntityType<>("item", null);

    public final ResourceLocation id;
    private final BiFunction<EntityType<T>, Level, T> factory;

    private EntityType(String id, BiFunction<EntityType<T>, Level, T> factory) {
        this.id = new ResourceLocation(id);
        this.factory = factory;
    }

    /** Null for a type that is not made this way (players, dropped items). */
    public T m_20615_(Level level) {
        // Items give null here; Minecraft can create them.
        return factory == null ? null : factory.apply(this, level);
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
