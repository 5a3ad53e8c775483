/*
 * Declares a Forge config specification whose settings mirror the JSON configuration with the same
 * keys and defaults, adding allowed ranges and per-key comments. The static initializer assigns
 * every value handle by defining it on BUILDER inside one pushed section, then pops that section
 * and builds SPEC. ConfigAccessor reads its values from JsonConfigLoader, not from these handles,
 * and the message strings and bypass list have no counterpart here.
 */
package com.ixretra.config;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class SicknessConfig {
    
    /**
     * Each define call on this builder both registers a key for SPEC and returns the handle stored
     * in the matching field below.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;
    
    // Dimension Settings
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> TARGET_DIMENSIONS;
    
    // Exposure Settings
    public static final ForgeConfigSpec.IntValue UPDATE_INTERVAL_TICKS;
    public static final ForgeConfigSpec.IntValue BASE_EXPOSURE_PER_UPDATE;
    public static final ForgeConfigSpec.DoubleValue HAZMAT_MITIGATION_MULTIPLIER;
    public static final ForgeConfigSpec.IntValue RECOVERY_RATE_MULTIPLIER;
    public static final ForgeConfigSpec.IntValue REENTRY_GRACE_PERIOD_TICKS;
    
    // Stage Thresholds
    public static final ForgeConfigSpec.IntValue STAGE1_THRESHOLD;
    public static final ForgeConfigSpec.IntValue STAGE2_THRESHOLD;
    public static final ForgeConfigSpec.IntValue STAGE3_THRESHOLD;
    public static final ForgeConfigSpec.IntValue STAGE4_THRESHOLD;
    
    // Effect Settings
    public static final ForgeConfigSpec.BooleanValue BED_DENIAL_ENABLED;
    public static final ForgeConfigSpec.BooleanValue FOV_JITTER_ENABLED;
    
    // Terminal Sequence Settings
    public static final ForgeConfigSpec.ConfigValue<String> TERMINAL_ENTITY_TYPE;
    public static final ForgeConfigSpec.ConfigValue<String> TERMINAL_ENTITY_NAME_FORMAT;
    public static final ForgeConfigSpec.DoubleValue TERMINAL_ENTITY_ATTRIBUTE_MULTIPLIER;
    
    static {
        // Every key defined until the pop below is nested under this section name, so in the file
        // targetDimensions sits inside the "Dimensional Sickness Configuration" table.
        BUILDER.push("Dimensional Sickness Configuration");
        
        // Dimension Settings
        BUILDER.comment("Dimension Settings");
        // The validator runs on each list element, and an entry that is not a string makes the
        // value invalid. The JSON loader has no such check, but it refills an empty list, which
        // this spec does not.
        TARGET_DIMENSIONS = BUILDER
            .comment("List of dimension IDs where sickness applies")
            .defineList("targetDimensions", List.of(
                "ae2:spatial_storage",
                "dimdoors:limbo", 
                "dimdoors:personal_pockets"
            ), obj -> obj instanceof String);
        
        // Exposure Settings
        BUILDER.comment("Exposure Settings");
        // defineInRange takes key, default, minimum and maximum; the minimum of 1 rules out a zero
        // interval, which the JSON loader would accept.
        UPDATE_INTERVAL_TICKS = BUILDER
            .comment("How often (in ticks) to update exposure (20 ticks = 1 second)")
            .defineInRange("updateIntervalTicks", 20, 1, 200);
        
        BASE_EXPOSURE_PER_UPDATE = BUILDER
            .comment("Base exposure gain per update tick")
            .defineInRange("baseExposurePerUpdate", 1, 1, 100);
        
        HAZMAT_MITIGATION_MULTIPLIER = BUILDER
            .comment("Multiplier applied to exposure gain when wearing full hazmat suit (0.0 = no gain, 1.0 = full gain)")
            .defineInRange("hazmatMitigationMultiplier", 0.25, 0.0, 1.0);
        
        RECOVERY_RATE_MULTIPLIER = BUILDER
            .comment("Recovery rate multiplier (3 = 3x faster recovery than accumulation)")
            .defineInRange("recoveryRateMultiplier", 3, 1, 10);
        
        REENTRY_GRACE_PERIOD_TICKS = BUILDER
            .comment("Grace period in ticks after leaving before effects reapply on reentry")
            .defineInRange("reentryGracePeriodTicks", 100, 0, 1200);
        
        // Stage Thresholds
        BUILDER.comment("Stage Thresholds (in exposure points) - 10 minute timeline");
        // All four stage thresholds share the range 0 to 100000 and nothing here makes them
        // ascending; only the JSON loader logs a warning when they are out of order.
        STAGE1_THRESHOLD = BUILDER
            .comment("Exposure needed to reach Stage 1: Parallel Onset (1 minute)")
            .defineInRange("stage1Threshold", 60, 0, 100000);
        
        STAGE2_THRESHOLD = BUILDER
            .comment("Exposure needed to reach Stage 2: Parallel Escalation (4 minutes total)")
            .defineInRange("stage2Threshold", 240, 0, 100000);
        
        STAGE3_THRESHOLD = BUILDER
            .comment("Exposure needed to reach Stage 3: Morphological Convergence (7 minutes total)")
            .defineInRange("stage3Threshold", 420, 0, 100000);
        
        STAGE4_THRESHOLD = BUILDER
            .comment("Exposure needed to reach Stage 4: Transformation (terminal) (10 minutes total)")
            .defineInRange("stage4Threshold", 600, 0, 100000);
        
        // Effect Settings
        BUILDER.comment("Effect Settings");
        BED_DENIAL_ENABLED = BUILDER
            .comment("Prevent setting spawn points and sleeping in target dimensions")
            .define("bedDenialEnabled", true);
        
        FOV_JITTER_ENABLED = BUILDER
            .comment("Enable FOV and look direction jitter in Stages 2-3")
            .define("fovJitterEnabled", true);
        
        // Terminal Sequence Settings
        BUILDER.comment("Terminal Sequence Settings");
        // A plain string with no validator, so any text is accepted here, even one that names no
        // registered entity type.
        TERMINAL_ENTITY_TYPE = BUILDER
            .comment("Entity type to spawn on transformation death (e.g., 'spore:illusion', 'minecraft:zombie')")
            .define("terminalEntityType", "spore:illusion");
        
        TERMINAL_ENTITY_NAME_FORMAT = BUILDER
            .comment("Name format for spawned entity (%s will be replaced with player name)")
            .define("terminalEntityNameFormat", "Remnant of %s");
        
        // Bounded to 0.1 through 5.0, while the JSON copy of this setting has no bounds at all.
        TERMINAL_ENTITY_ATTRIBUTE_MULTIPLIER = BUILDER
            .comment("Multiplier for player attributes transferred to spawned entity")
            .defineInRange("terminalEntityAttributeMultiplier", 1.2, 0.1, 5.0);
        
        BUILDER.pop();
        
        // Runs last because build captures only the keys defined before it, and the section pushed
        // at the start must already be closed by the pop above.
        SPEC = BUILDER.build();
    }
}
