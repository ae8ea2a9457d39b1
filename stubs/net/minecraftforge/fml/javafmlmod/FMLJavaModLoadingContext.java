// Stand-in for Forge.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.common.MinecraftForge;

public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();
    private final MinecraftForge modEventBus = new MinecraftForge();

    public static FMLJavaModLoadingContext get() { return INSTANCE; }

    public MinecraftForge getModEventBus() { return modEventBus; }
}
