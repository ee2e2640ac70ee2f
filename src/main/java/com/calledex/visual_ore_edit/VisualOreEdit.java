/*
 * Entry point constructed by the mod loader under MODID. It first loads the ore edit config from
 * disk and logs how many edits were read. Then, only on the client distribution, it registers a
 * VOECommand instance on the Forge event bus so that its command handler can run.
 */
package com.calledex.visual_ore_edit;

import com.calledex.visual_ore_edit.command.VOECommand;
import com.calledex.visual_ore_edit.config.OreEditConfig;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(VisualOreEdit.MODID)
public class VisualOreEdit {

    public static final String MODID = "visual_ore_edit";
    public static final Logger LOGGER = LogManager.getLogger();

    public VisualOreEdit() {

        OreEditConfig.load();
        LOGGER.info("Loaded {} ore edits.", OreEditConfig.getEntries().size());

        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> MinecraftForge.EVENT_BUS.register(new VOECommand()));
    }
}
