// Stand-in for Forge, in stubs/: not the host's own code.
package net.minecraftforge.registries;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

/** The registries the mod uses. */
public class ForgeRegistries {
    public static final ForgeRegistry<MobEffect> MOB_EFFECTS = new ForgeRegistry<>();
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>();
    public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>();

    static {
        // Only three preset types, unlike Forge's full registry.
        for (EntityType<?> type : new EntityType<?>[] {EntityType.f_20501_, EntityType.PLAYER, EntityType.ITEM}) {
            ENTITY_TYPES.register(type.id, type);
        }
    }
}
