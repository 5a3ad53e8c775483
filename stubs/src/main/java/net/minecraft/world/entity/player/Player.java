// Stand-in for Minecraft, in stubs/: not the host's own code.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

/** A player, with game mode, food and inventory. */
public class Player extends LivingEntity {
    public final String name;
    public GameType gameMode = GameType.SURVIVAL;
    private final Inventory inventory = new Inventory();
    private final FoodData foodData = new FoodData();

    /** Max health 20, attack damage 1, movement speed 0.1, armor 0; the offline-mode UUID of the name. */
    public Player(Level level, String name) {
        super(EntityType.PLAYER, level, 20, 1, 0.1, 0);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    public boolean m_7500_() {
        return gameMode == GameType.CREATIVE;
    }

    public boolean m_5833_() {
        return gameMode == GameType.SPECTATOR;
    }

    public void m_213846_(Component message) {
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public FoodData m_36324_() {
        return foodData;
    }

    /** The stack lands in the level at the player's feet; an empty stack drops nothing. */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) {
            return null;
        }
        // Unlike Minecraft, the dropped item gets no throw motion and no pickup delay.
        ItemEntity item = new ItemEntity(level, m_20185_(), m_20186_() + 1.32, m_20189_(), stack);
        level.m_7967_(item);
        return item;
    }
}
