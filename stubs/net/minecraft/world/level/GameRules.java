// Stand-in for the game: holds only the rule playersSleepingPercentage.
package net.minecraft.world.level;

import net.minecraft.server.MinecraftServer;

public class GameRules {
    public static final String f_151486_ = "playersSleepingPercentage";

    private final IntegerValue playersSleepingPercentage = new IntegerValue();

    public int m_46215_(String rule) { return m_46170_(rule).value; }

    /**
     * Ignores the name: every rule name gives the same value.
     */
    public IntegerValue m_46170_(String rule) { return playersSleepingPercentage; }

    public static class IntegerValue {
        public int value = 100;

        public void m_151489_(int value, MinecraftServer server) { this.value = value; }
    }
}
