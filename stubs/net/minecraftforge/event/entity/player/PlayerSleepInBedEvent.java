// Stand-in for Forge.
package net.minecraftforge.event.entity.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

/**
 * Holds only the player, without Forge's bed position or sleep-problem result.
 */
public class PlayerSleepInBedEvent extends Event {
    private final ServerPlayer player;

    public PlayerSleepInBedEvent(ServerPlayer player) { this.player = player; }

    public ServerPlayer getEntity() { return player; }
}
