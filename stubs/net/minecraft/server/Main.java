// Stand-in for the Forge server's start: loads the mod and runs the overworld.
package net.minecraft.server;

import net.minecraft.server.level.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent.*;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.event.server.*;
import net.minecraftforge.eventbus.api.Event.Result;
import net.minecraftforge.fml.ModLoadingContext;

import org.obvalia.madeinsleep.MadeInSleep;

public class Main {
    /**
     * Unlike the game's entry point, no server is started: the arguments are the player count, the
     * sleeper count, the starting day time, the ticks to run and the starting rule value, and
     * every player starts at health 10.
     */
    public static void main(String[] args) {
        ModLoadingContext.get().activeModId = MadeInSleep.MODID;
        new MadeInSleep();

        MinecraftForge bus = MinecraftForge.EVENT_BUS;
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = new ServerLevel(server, Level.f_46428_);
        GameRules.IntegerValue rule = level.m_46469_().m_46170_(GameRules.f_151486_);
        level.dayTime = Long.parseLong(args[2]);
        rule.value = Integer.parseInt(args[4]);
        for (int i = 1; i <= Integer.parseInt(args[0]); i++) {
            new ServerPlayer("Player" + i, level).health = 10;
        }
        bus.post(new ServerStartingEvent(server));

        for (ServerPlayer player : level.players.subList(0, Integer.parseInt(args[1]))) {
            bus.post(new PlayerSleepInBedEvent(player));
            SleepingTimeCheckEvent check = new SleepingTimeCheckEvent();
            bus.post(check);
            player.sleeping = check.getResult() == Result.ALLOW
                    || check.getResult() == Result.DEFAULT && level.dayTime % 24000 >= 12542;
        }

        for (int tick = 0, ticks = Integer.parseInt(args[3]); tick <= ticks; tick++) {
            if (tick > 0) {
                bus.post(new LevelTickEvent(Phase.START, level));
                level.gameTime++;
                level.dayTime++;
                for (ServerPlayer player : level.players) {
                    bus.post(new PlayerTickEvent(Phase.START, player));
                    bus.post(new PlayerTickEvent(Phase.END, player));
                }
                bus.post(new LevelTickEvent(Phase.END, level));
            }
            if (tick % 100 == 0) {
                String line = "tick " + tick + ": time of day " + level.dayTime % 24000 + ", playersSleepingPercentage " + rule.value;
                for (ServerPlayer player : level.players) {
                    line += ", " + player.name + (player.sleeping ? " asleep " : " awake ") + player.health;
                }
                System.out.println(line);
            }
        }

        bus.post(new ServerStoppingEvent(server));
        System.out.println("stopped: playersSleepingPercentage " + rule.value);
    }
}
