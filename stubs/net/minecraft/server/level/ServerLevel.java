// Stand-in for the game.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public final List<ServerPlayer> players = new ArrayList<>();
    public long dayTime, gameTime;
    private final GameRules rules = new GameRules();
    private final MinecraftServer server;
    private final String dimension;

    public ServerLevel(MinecraftServer server, String dimension) {
        this.server = server;
        this.dimension = dimension;
        // Unlike the game, the level puts itself into the server's map, replacing any level of the
        // same name.
        server.levels.put(dimension, this);
    }

    public GameRules m_46469_() { return rules; }

    public long m_46468_() { return dayTime; }

    public void m_8615_(long time) { dayTime = time; }

    public long m_46467_() { return gameTime; }

    public String m_46472_() { return dimension; }

    public List<ServerPlayer> m_6907_() { return players; }

    public MinecraftServer m_7654_() { return server; }
}
