/*
 * Entry point of the Forge mod: at load it registers the common config and puts SleepHandler's and
 * this object's handlers on the Forge event bus. It also sets TimeHandler's disableCoreSleepSkip
 * flag.
 */
package org.obvalia.madeinsleep;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.obvalia.daytimecontrol.TimeHandler;
import org.slf4j.Logger;

@Mod(MadeInSleep.MODID)
public class MadeInSleep {
    public static final String MODID = "madeinsleep";
    public static final Logger LOGGER = LogUtils.getLogger();

    public MadeInSleep() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, MadeInSleepConfig.SPEC);

        // Passing the class, not an instance, subscribes only its static event-handler methods.
        MinecraftForge.EVENT_BUS.register(SleepHandler.class);
        MinecraftForge.EVENT_BUS.register(this);
        // A static flag, set once during mod construction, before any game event reaches the
        // handlers.
        TimeHandler.disableCoreSleepSkip = true;

        LOGGER.info("MadeInSleep Mod Initialized - Sweet Dreams!");
    }
}
