// Stand-in for Forge: DEFAULT leaves the answer to the game.
package net.minecraftforge.event.entity.player;

import net.minecraftforge.eventbus.api.Event;

public class SleepingTimeCheckEvent extends Event {
}
