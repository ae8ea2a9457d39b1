/*
 * Tests the mod's sleep behaviour by posting events on the static Forge bus over stubbed game
 * classes. Before each test, one sleeping player "P" is in a fresh overworld at day time 13000,
 * and playersSleepingPercentage is 50. The mod is then constructed and a server-starting event is
 * posted, so 50 is the value the later rule checks expect back. Each test then posts sleep, tick
 * and server events and asserts on day time, health, the rule or the sleeping flag.
 */
package org.obvalia.madeinsleep;

import static org.junit.Assert.*;

import java.nio.file.*;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent.*;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.event.server.*;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoadingContext;
import org.junit.*;
import org.obvalia.daytimecontrol.TimeHandler;

public class MadeInSleepTest {
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = new ServerLevel(server, Level.f_46428_);
    private final ServerPlayer sleeper = new ServerPlayer("P", level);
    /**
     * The stub's rule lookup ignores the name, so this is the same object the mod reads and
     * writes.
     */
    private final GameRules.IntegerValue rule = level.m_46469_().m_46170_(GameRules.f_151486_);

    @Before
    public void start() {
        // The flag is static and outlives a test, so it is cleared here for the loading test to
        // see the mod set it again.
        TimeHandler.disableCoreSleepSkip = false;
        // Set before construction because config registration builds the file name from the active
        // mod id.
        ModLoadingContext.get().activeModId = MadeInSleep.MODID;
        new MadeInSleep();
        level.dayTime = 13000;
        sleeper.sleeping = true;
        rule.value = 50;
        post(new ServerStartingEvent(server));
    }

    private void post(Event event) {
        MinecraftForge.EVENT_BUS.post(event);
    }

    /**
     * The stub level tick never moves the clock itself, so the difference is only what the mod's
     * listeners added.
     */
    private long tick() {
        long before = level.dayTime;
        post(new LevelTickEvent(Phase.END, level));
        return level.dayTime - before;
    }

    @Test
    public void loadingRegistersListenersAndSwitchesOffDayTimeControlSkip() {
        SleepingTimeCheckEvent check = new SleepingTimeCheckEvent();
        post(check);
        assertEquals(Event.Result.ALLOW, check.getResult());
        assertTrue(TimeHandler.disableCoreSleepSkip);
    }

    @Test
    public void configFileIsReadAndCorrected() throws Exception {
        Path file = Files.createDirectories(Path.of("config")).resolve("madeinsleep-common.toml");
        Files.writeString(file, "[\"Sleep Healing and Time Settings\"]\nhealIntervalTicks=0\nhealAmount=4");
        // The stub reads the file during construction, so it can be deleted before the asserts;
        // through the stub's clamping, 0 returning as 20 makes 20 the lower bound.
        new MadeInSleep();
        Files.delete(file);
        assertEquals(List.of(20, 4), List.of(MadeInSleepConfig.HEAL_INTERVAL_TICKS.get(), MadeInSleepConfig.HEAL_AMOUNT.get()));
    }

    @Test
    public void napByDayIsShownOnTheActionBar() {
        String[] shown = {""};
        ServerPlayer player = new ServerPlayer("N", level) {
            public void m_5661_(Component message, boolean actionBar) {
                // Flag and text are joined so one string checks both; the first sleep, at 13000,
                // must add nothing.
                shown[0] += actionBar + message.text();
            }
        };
        post(new PlayerSleepInBedEvent(player));
        level.dayTime = 24500;
        post(new PlayerSleepInBedEvent(player));
        assertEquals("true§eYou are taking a nap during the day. (No time acceleration)", shown[0]);
    }

    @Test
    public void sleepersHealOnTheIntervalAtTickEnd() {
        sleeper.health = 10;
        // Only the END tick at game time 400 while asleep may heal: 401 is off the interval, START
        // is ignored and the last post comes after waking, so 10 becomes 11.
        level.gameTime = 401;
        post(new PlayerTickEvent(Phase.END, sleeper));
        level.gameTime = 400;
        post(new PlayerTickEvent(Phase.START, sleeper));
        post(new PlayerTickEvent(Phase.END, sleeper));
        sleeper.sleeping = false;
        post(new PlayerTickEvent(Phase.END, sleeper));
        assertEquals(11, sleeper.health, 0);
    }

    @Test
    public void nightRunsFasterInProportionToSleepersInTheOverworldOnly() {
        assertEquals(20, tick());
        for (int i = 0; i < 7; i++) {
            new ServerPlayer("A", level);
        }
        // With 1 of 8 asleep the steps are 2 then 3, which is 5 over two ticks, an eighth of the
        // 20 per tick seen when everyone slept.
        assertEquals(List.of(2L, 3L), List.of(tick(), tick()));
        level.dayTime = 500;
        assertEquals(0, tick());
        // At dawn neither the START phase nor another level wakes the sleeper
        level.dayTime = 100;
        post(new LevelTickEvent(Phase.START, level));
        ServerLevel nether = new ServerLevel(server, "the_nether");
        nether.players.add(sleeper);
        post(new LevelTickEvent(Phase.END, nether));
        assertTrue(sleeper.sleeping);
    }

    @Test
    public void ruleIs101WhileAnyoneSleeps() {
        tick();
        assertEquals(101, rule.value);
        sleeper.sleeping = false;
        tick();
        assertEquals(50, rule.value);
        sleeper.sleeping = true;
        tick();
        // The sleeper is still flagged asleep but is no longer in the level, so the rule falls
        // back to 50.
        level.players.clear();
        tick();
        assertEquals(50, rule.value);
    }

    @Test
    public void sleepersWakeBeforeTime200() {
        level.dayTime = 24200;
        tick();
        assertTrue(sleeper.sleeping);
        // 24200 is time 200 of the day and keeps the player asleep; one less wakes them and
        // restores the rule.
        level.dayTime = 24199;
        tick();
        assertEquals(List.of(false, 50), List.of(sleeper.sleeping, rule.value));
    }

    @Test
    public void serverStartRepairsTheRuleAndStopRestoresIt() {
        rule.value = 150;
        post(new ServerStartingEvent(server));
        assertEquals(100, rule.value);
        rule.value = 60;
        // This second start makes 60 the value that stopping restores, even though the rule reads
        // 101 after the tick.
        post(new ServerStartingEvent(server));
        rule.value = 101;
        tick();
        post(new ServerStoppingEvent(server));
        assertEquals(60, rule.value);
    }
}
