// Stand-in for the game.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;

public abstract class LivingEntity {
    public boolean sleeping;
    public float health = 20;
    private final ServerLevel level;

    protected LivingEntity(ServerLevel level) {
        this.level = level;
    }

    public ServerLevel m_9236_() { return level; }

    public boolean m_5803_() { return sleeping; }

    public float m_21223_() { return health; }

    /**
     * Always 20 here; the game reads the max-health attribute.
     */
    public float m_21233_() { return 20; } // max health

    public void m_5634_(float amount) { health = Math.min(health + amount, m_21233_()); } // heals
}
