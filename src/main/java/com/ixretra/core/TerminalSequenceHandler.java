package com.ixretra.core;

import com.ixretra.IxreTra;
import com.ixretra.config.ConfigAccessor;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Handles the terminal sequence - transforming player into an entity and dying
 */
public class TerminalSequenceHandler {
    
    /**
     * Execute the terminal sequence on a player
     */
    public static void executeTerminalSequence(ServerPlayer player) {
        // The entity is spawned before the kill, while the player's position is still the living
        // one.
        ServerLevel level = player.m_284548_();

        // Spawn the transformed entity at player's position
        spawnTransformedEntity(player, level);

        // Create dimensional sickness damage source
        DamageSource sicknessSource = new DamageSource(
            level.m_9598_().m_175515_(Registries.f_268580_)
                .m_246971_(DamageTypes.DIMENSIONAL_SICKNESS)
        );

        // Kill the player with dimensional sickness damage
        player.m_6469_(sicknessSource, Float.MAX_VALUE);
        
        IxreTra.LOGGER.info("Terminal sequence executed for player: {}", player.m_7755_().getString());
    }
    
    /**
     * Spawn a transformed entity that mimics the player's stats
     */
    private static void spawnTransformedEntity(ServerPlayer player, ServerLevel level) {
        // Get entity type from config
        String entityTypeStr = ConfigAccessor.getTerminalEntityType();
        // A malformed ID string fails when the ResourceLocation is built, before the zombie
        // fallback can be used.
        ResourceLocation entityId = new ResourceLocation(entityTypeStr);
        EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(entityId);
        
        if (entityType == null) {
            IxreTra.LOGGER.warn("Entity type {} not found, using zombie as fallback", entityTypeStr);
            // An unknown entity ID falls back to a zombie instead of skipping the transformation.
            entityType = EntityType.f_20501_;
        }
        
        // Create the entity
        Entity entity = entityType.m_20615_(level);
        // Non-living types are never spawned, because attributes and health need a LivingEntity.
        if (entity instanceof LivingEntity livingEntity) {
            // Set position to player's location
            entity.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
            
            // Set custom name based on config
            String nameFormat = ConfigAccessor.getTerminalEntityNameFormat();
            // The configured format receives the player name as its only argument, and a format
            // needing other arguments fails here.
            String entityName = String.format(nameFormat, player.m_7755_().getString());
            entity.m_6593_(Component.m_237113_(entityName));
            // The name tag is forced visible even when the entity is not being looked at.
            entity.m_20340_(true); // Make name visible
            
            // Copy player's base attributes with multiplier
            copyPlayerAttributes(player, livingEntity);
            
            // Spawn the entity
            level.m_7967_(entity);
            
            IxreTra.LOGGER.info("Spawned transformed entity {} at player {} position", entityName, player.m_7755_().getString());
        } else {
            IxreTra.LOGGER.error("Failed to spawn entity - entity type is not a LivingEntity");
        }
    }
    
    /**
     * Copy player's base attributes to the transformed entity with configurable multiplier
     */
    private static void copyPlayerAttributes(ServerPlayer player, LivingEntity entity) {
        double multiplier = ConfigAccessor.getTerminalEntityAttributeMultiplier();
        
        // Copy max health
        copyAttribute(player, entity, Attributes.f_22276_, multiplier);
        
        // Copy attack damage
        copyAttribute(player, entity, Attributes.f_22281_, multiplier);
        
        // Copy movement speed
        copyAttribute(player, entity, Attributes.f_22279_, multiplier);
        
        // Copy armor
        copyAttribute(player, entity, Attributes.f_22284_, multiplier);
        
        // Set current health to max
        entity.m_21153_(entity.m_21233_());
        
        IxreTra.LOGGER.debug("Copied base attributes to transformed entity with {}x multiplier", multiplier);
    }
    
    /**
     * Copy a specific attribute with multiplier
     */
    private static void copyAttribute(ServerPlayer player, LivingEntity entity, Attribute attribute, double multiplier) {
        AttributeInstance playerAttr = player.m_21051_(attribute);
        AttributeInstance entityAttr = entity.m_21051_(attribute);
        
        if (playerAttr != null && entityAttr != null) {
            // Only the base value is copied, so armor, effects and attribute modifiers on the
            // player do not carry over.
            double baseValue = playerAttr.m_22115_();
            // Example: a player base max health of 20 with a multiplier of 1.5 gives 30.
            double value = baseValue * multiplier;
            
            // This sets only the base value, so modifiers already on the entity stay on top of it.
            entityAttr.m_22100_(value);
            
            IxreTra.LOGGER.debug("Copied {} - Base: {}, Applied: {} ({}x multiplier)",
                attribute.m_22087_(), baseValue, value, multiplier);
        }
    }
}
