// Stand-in for the game.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
    /**
     * Keyed by plain string here, whereas the game keys its levels by resource key.
     */
    public final Map<String, ServerLevel> levels = new HashMap<>();

    public ServerLevel m_129880_(String dimension) { return levels.get(dimension); }
}
