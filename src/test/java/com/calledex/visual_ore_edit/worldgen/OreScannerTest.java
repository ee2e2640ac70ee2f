/*
 * Checks the name OreScanner shows for an ore feature: the id's path, then the translated names of
 * its target blocks in parentheses, joined by / in first-seen order, each listed once.
 */
package com.calledex.visual_ore_edit.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

import org.junit.jupiter.api.Test;

class OreScannerTest {
    private static String displayName(Block... targets) {
        OreConfiguration config = new OreConfiguration(Stream.of(targets)
                .map(block -> new OreConfiguration.TargetBlockState(block.defaultBlockState())).toList(), 4, 0f);
        return OreScanner.getDisplayName(new OreScanner.OreDisplayInfo(new ResourceLocation("minecraft:ore_diamond"),
                null, null, config, 4, 0f, 1, 0, 0, "uniform"));
    }

    @Test
    void translatedBlockNamesAreJoinedOnceAndUntranslatedOnesLeftOut() {
        Block diamond = new Block(), deepslate = new Block(), unknown = new Block();
        BuiltInRegistries.f_256975_.register("diamond_ore", diamond);
        BuiltInRegistries.f_256975_.register("deepslate_diamond_ore", deepslate);
        BuiltInRegistries.f_256975_.register("test:unnamed_ore", unknown);

        // The targets are diamond, unknown, deepslate and diamond: unknown is dropped and the
        // second diamond is not repeated.
        assertEquals("ore_diamond (Diamond Ore/Deepslate Diamond Ore)", displayName(diamond, unknown, deepslate, diamond));
        // With no named block, the parentheses are left out too.
        assertEquals("ore_diamond", displayName(unknown));
    }
}
