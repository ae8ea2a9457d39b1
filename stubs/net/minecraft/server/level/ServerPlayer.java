// Stand-in for the game: a player, who joins its level.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public class ServerPlayer extends LivingEntity {
    public final String name;

    public ServerPlayer(String name, ServerLevel level) {
        super(level);
        this.name = name;
        level.players.add(this);
    }

    /**
     * Prints to standard output and ignores the action-bar flag, unlike the game.
     */
    public void m_5661_(Component message, boolean actionBar) {
        System.out.println(name + ": " + message.text());
    }

    public void m_6145_(boolean wakeImmediately, boolean updateSleepingPlayers) { sleeping = false; }
}
