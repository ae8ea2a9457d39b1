/*
 * Declares the mod's common config in a static initializer: three ranged values under one section,
 * then the built SPEC, which MadeInSleep registers.
 */
package org.obvalia.madeinsleep;

import net.minecraftforge.common.ForgeConfigSpec;

public class MadeInSleepConfig {
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    /**
     * Default 200 ticks is 10 seconds between heals; allowed range is 1 to 500 seconds.
     */
    public static final ForgeConfigSpec.IntValue HEAL_INTERVAL_TICKS;
    public static final ForgeConfigSpec.IntValue HEAL_AMOUNT;
    /**
     * Default 20.0, bounded to 1.0 through 100.0.
     */
    public static final ForgeConfigSpec.DoubleValue MAX_SPEED_MULTIPLIER;

    static {
        BUILDER.push("Sleep Healing and Time Settings");

        HEAL_INTERVAL_TICKS = BUILDER
                .comment("How often will heal? (20 ticks = 1 second)")
                .defineInRange("healIntervalTicks", 200, 20, 10000);

        HEAL_AMOUNT = BUILDER
                .comment("The amount of to heal (1 = half a heart, 2 = one heart)")
                .defineInRange("healAmount", 1, 1, 20);

        MAX_SPEED_MULTIPLIER = BUILDER
                .comment("Maximum speed for accelerating time (whether everyone is asleep or playing alone).")
                .defineInRange("maxSpeedMultiplier", 20.0, 1.0, 100.0);

        // Closes the section opened by push, so SPEC is built from balanced push and pop calls.
        BUILDER.pop();
        SPEC = BUILDER.build();
    }
}
