// Stand-in for the game.
package net.minecraft.world.level;

public abstract class Level {
    public static final String f_46428_ = "overworld";
    public final boolean f_46443_ = false; // on the client
}
