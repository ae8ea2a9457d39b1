package org.obvalia.madeinsleep;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.entity.player.SleepingTimeCheckEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * All state is static, so it is shared across the whole server and tracks only the overworld rule.
 */
@Mod.EventBusSubscriber(modid = MadeInSleep.MODID)
public class SleepHandler {

    /**
     * Carries the fractional part of the speed multiplier across level ticks. With a multiplier of
     * 2.5, the first tick adds 2 and keeps 0.5, and the next adds 3. A multiplier of 0.25 adds one
     * tick every fourth level tick.
     */
    private static double sleepTimeAccumulator = 0.0;
    // Caches the original gamerule value
    private static int originalSleepingPercentage = 100;
    // Flag indicating if we overrode it
    private static boolean isGameruleOverridden = false;

    // Restores the gamerule
    private static void restoreGamerule(MinecraftServer server) {
        if (isGameruleOverridden && server != null) {
            ServerLevel overworld = server.m_129880_(Level.f_46428_);
            if (overworld != null) {
                // Restore the cached original value
                overworld.m_46469_().m_46170_(GameRules.f_151486_)
                        .m_151489_(originalSleepingPercentage, server);
            }
            // Cleared even when the overworld is missing, so the next sleep re-reads the rule.
            isGameruleOverridden = false;
        }
    }

    @SubscribeEvent
    public static void onServerStarting(ServerStartingEvent event) {
        ServerLevel overworld = event.getServer().m_129880_(Level.f_46428_);
        if (overworld != null) {
            int current = overworld.m_46469_().m_46215_(GameRules.f_151486_);

            // --- "Startup Safe" Logic ---
            // A value above 100 is treated as a leftover override.
            // Force it to 100.
            if (current > 100) {
                overworld.m_46469_().m_46170_(GameRules.f_151486_)
                        .m_151489_(100, event.getServer());
                originalSleepingPercentage = 100;
            } else {
                // It's <= 100, so it's a valid config value. Cache it.
                originalSleepingPercentage = current;
            }

            // Reset our flag on start.
            isGameruleOverridden = false;
        }
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        // --- "Shutdown Safe" Logic ---
        // Always try to restore the rule on shutdown.
        restoreGamerule(event.getServer());
    }

    @SubscribeEvent
    public static void onSleepTimeCheck(SleepingTimeCheckEvent event) {
        event.setResult(Event.Result.ALLOW);
    }

    @SubscribeEvent
    public static void onPlayerSleep(PlayerSleepInBedEvent event) {
        if (!event.getEntity().m_9236_().f_46443_) {
            long time = event.getEntity().m_9236_().m_46468_() % 24000;
            if (time < 12000) {
                event.getEntity().m_5661_(
                        Component.m_237113_("§eYou are taking a nap during the day. (No time acceleration)"), true);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().f_46443_) {
            ServerPlayer player = (ServerPlayer) event.player;
            if (player.m_5803_()) {
                int interval = MadeInSleepConfig.HEAL_INTERVAL_TICKS.get();
                // The remainder needs a nonzero interval; an interval of 0 would throw
                // ArithmeticException every tick while sleeping.
                if (player.m_9236_().m_46467_() % interval == 0 && player.m_21223_() < player.m_21233_()) {
                    player.m_5634_(MadeInSleepConfig.HEAL_AMOUNT.get());
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Only the overworld's end-of-tick pass drives the rule and the clock.
        if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level) || level.m_46472_() != Level.f_46428_) {
            return;
        }

        // Position within a 24000-tick day; this code treats 12000 and later as night.
        long time = level.m_46468_() % 24000;
        List<ServerPlayer> players = level.m_6907_();
        int totalPlayers = players.size();

        if (totalPlayers > 0) {
            long sleepingPlayers = players.stream().filter(LivingEntity::m_5803_).count();

            // --- Gamerule Toggle Logic ---
            if (sleepingPlayers > 0) {
                // Someone is sleeping. Override the rule (if not already).
                if (!isGameruleOverridden) {
                    // --- Read the current value RIGHT NOW ---
                    int current = level.m_46469_().m_46215_(GameRules.f_151486_);
                    // Only cache it if it's a sane value (e.g., <= 100).
                    // This prevents caching the "broken" 101 if it somehow wasn't fixed on startup.
                    if (current <= 100) {
                        // Values above 100 are never cached, so a restore cannot write the
                        // override back.
                        originalSleepingPercentage = current;
                    }

                    // Set to 101
                    level.m_46469_().m_46170_(GameRules.f_151486_)
                            .m_151489_(101, level.m_7654_());
                    // Set only after caching, so the original is read once per override and a
                    // later tick never caches 101.
                    isGameruleOverridden = true;
                }
            } else {
                // No one is sleeping. Restore the rule (if it was changed).
                restoreGamerule(level.m_7654_());
            }

            // --- Time Acceleration Logic ---
            if (sleepingPlayers > 0 && time >= 12000) {
                double speedMultiplier;
                double maxSpeed = MadeInSleepConfig.MAX_SPEED_MULTIPLIER.get();

                // With one player and someone sleeping, the ratio would be 1 anyway, so this gives
                // the same maxSpeed.
                if (totalPlayers == 1) {
                    speedMultiplier = maxSpeed;
                } else {
                    // For example, 1 of 3 sleeping with a max of 6.0 gives 2.0 ticks per level
                    // tick.
                    double ratio = (double) sleepingPlayers / totalPlayers;
                    speedMultiplier = ratio * maxSpeed;
                }

                sleepTimeAccumulator += speedMultiplier;
                if (sleepTimeAccumulator >= 1.0) {
                    long ticksToAdd = (long) sleepTimeAccumulator;
                    level.m_8615_(level.m_46468_() + ticksToAdd);
                    sleepTimeAccumulator -= ticksToAdd;
                }
            }

            // --- Wake-Up Logic ---
            if (time >= 0 && time < 200 && sleepingPlayers > 0) {
                for (ServerPlayer p : players) {
                    if (p.m_5803_()) {
                        p.m_6145_(true, true);
                    }
                }
                // After forcing wake-up, restore the gamerule
                restoreGamerule(level.m_7654_());
            }

        } else {
            // No players at all. Restore the gamerule if it was changed.
            restoreGamerule(level.m_7654_());
        }
    }
}
