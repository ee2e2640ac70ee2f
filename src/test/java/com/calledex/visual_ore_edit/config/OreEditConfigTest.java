/*
 * Tests OreEditConfig's load and save directly, without the client, against a JUnit folder that is
 * set as FMLPaths.gameDir and shared by both tests.
 */
package com.calledex.visual_ore_edit.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OreEditConfigTest {
    @TempDir
    static Path gameDir;
    static Path file;

    @BeforeAll
    static void pointTheConfigAtATemporaryGameFolder() {
        FMLPaths.gameDir = gameDir;
        file = gameDir.resolve("config/visual_ore_edit/ore_edits.json");
    }

    @Test
    void aMissingFileIsWrittenEmptyAndAnEmptyFileReadsEmpty() throws Exception {
        // Deleted first because test order is not fixed and the other test may have written the
        // file.
        Files.deleteIfExists(file);
        OreEditConfig.load();
        assertEquals("[]", Files.readString(file).trim());
        assertTrue(OreEditConfig.getEntries().isEmpty());

        // A zero-length file also reads as no entries.
        Files.writeString(file, "");
        OreEditConfig.load();
        assertTrue(OreEditConfig.getEntries().isEmpty());
    }

    @Test
    void entriesRoundTrip() {
        OreEditEntry entry = new OreEditEntry();
        entry.featureId = "minecraft:ore_gold";
        entry.size = 12;
        entry.minY = -10;
        entry.placementType = "triangle";
        entry.discardChance = 0.25f;
        // getEntries is the live list that save writes from.
        OreEditConfig.getEntries().clear();
        OreEditConfig.getEntries().add(entry);
        OreEditConfig.save();
        // Cleared so that what follows is only what load read back.
        OreEditConfig.getEntries().clear();

        OreEditConfig.load();
        OreEditEntry read = OreEditConfig.getEntry("minecraft:ore_gold").orElseThrow();
        assertEquals(1, OreEditConfig.getEntries().size());
        assertEquals(12, read.size);
        // Unset count and maxY come back as their defaults.
        assertEquals(-1, read.count);
        assertEquals(-10, read.minY);
        assertEquals(Integer.MAX_VALUE, read.maxY);
        assertEquals("triangle", read.placementType);
        assertEquals(0.25f, read.discardChance);
    }
}
