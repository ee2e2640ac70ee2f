/*
 * Runs the mod end to end: start launches a separate Java process running
 * net.minecraft.client.main.Main on a temporary game folder, feeds it lines on standard input and
 * cuts its output at each prompt. Tests check the printed screens and feature lists and the
 * ore_edits.json left behind, which is the only state shared between runs.
 */
package com.calledex.visual_ore_edit;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.Writer;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job run from the start: the stand-in client in its own process, fed typed lines. */
class StartTest {
    /**
     * JUnit gives each test method a fresh folder, so each test starts with no config.
     */
    @TempDir
    Path gameDir;

    /** Returns what the client printed after each typed line; [0] is what it printed before the first. */
    private String[] start(String... lines) throws Exception {
        // Uses the same java binary and class path as the test run; stderr is merged so a crash
        // shows in the output.
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main", "--gameDir", gameDir.toString())
                .redirectErrorStream(true).start();
        try (Writer in = new OutputStreamWriter(process.getOutputStream(), UTF_8)) {
            // quit always goes last, so start() with no lines sends only quit.
            in.write(String.join("\n", lines) + "\nquit\n");
        }
        // Reading everything before waiting keeps a full pipe from blocking the child.
        String out = new String(process.getInputStream().readAllBytes(), UTF_8);
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, process.exitValue(), out);
        // (?m) makes ^ match at each line start; for start("/voe", "/voe gui"), out[2] follows
        // /voe gui.
        return out.split("(?m)^> ");
    }

    private Path config() {
        return gameDir.resolve("config/visual_ore_edit/ore_edits.json");
    }

    private void writeConfig(String json) throws Exception {
        Files.createDirectories(config().getParent());
        Files.writeString(config(), json);
    }

    @Test
    void modLoadWritesMissingConfigOrReadsIt() throws Exception {
        assertTrue(start()[0].contains("Loaded 0 ore edits."));
        assertEquals("[]", Files.readString(config()).trim());
        writeConfig("[{\"featureId\": \"minecraft:ore_gold\"}, {\"featureId\": \"minecraft:ore_diamond\"}]");
        assertTrue(start()[0].contains("Loaded 2 ore edits."));
        // Unparsable JSON loads as zero edits without failing the run.
        writeConfig("[{");
        assertTrue(start()[0].contains("Loaded 0 ore edits."));
    }

    @Test
    void voeGuiOpensTheOreList() throws Exception {
        // /voe alone has nothing to run.
        String[] out = start("/voe", "/voe gui");
        assertTrue(out[1].contains("Unknown or incomplete command"));
        assertTrue(out[2].contains("screen OreEditScreen \"Visual Ore Edit\""), out[2]);
    }

    @Test
    void oreListSearchesRefreshesAndCloses() throws Exception {
        String[] out = start("/voe gui", "click 200 40", "type minecraft:ore_g", "key 256",
                "/voe gui", "click 200 40", "type Deepslate Diamond", "type zzz", "click 150 245", "click 290 245");
        assertTrue(out[1].contains("centered 310,8 \" (7)\""));
        assertTrue(out[1].contains("text 12,186 \"ore_diamond (Diamond Ore/Deepslate Diamond Ore)\""));
        assertFalse(out[1].contains("spring_water"));
        // "minecraft:" is only in the id, "Deepslate Diamond" only in the names.
        assertTrue(out[3].contains("\"ore_gold (Gold Ore/Deepslate Gold Ore)\"") && !out[3].contains("ore_iron"), out[3]);
        assertFalse(out[4].contains("screen"));
        assertTrue(out[7].contains("\"ore_diamond (") && out[7].contains("\"ore_diamond_buried (") && !out[7].contains("ore_gold"));
        // zzz is appended, giving Deepslate Diamondzzz, which matches nothing.
        assertTrue(out[8].contains("\"No matching ore features\""));
        // Rescanning keeps the search text.
        assertTrue(out[9].contains("Found 7 ore features.") && out[9].contains("\"No matching ore features\""));
        assertFalse(out[10].contains("screen"));
    }

    @Test
    void oreDetailFillsTogglesSavesAndCancels() throws Exception {
        writeConfig("[{\"featureId\": \"minecraft:ore_gold\", \"size\": 5, \"count\": 2, \"minY\": -20, \"maxY\": 20,"
                + " \"placementType\": \"uniform\", \"discardChance\": 0.1}]");
        String[] out = start("/voe gui", "click 100 65", "click 240 145", "key 256",
                "click 100 165", "click 240 45", "type x", "click 150 200", "click 100 65", "click 290 200");
        // Scanned defaults of ore_coal_upper: uniform 136 to 0 below the top.
        for (String field : new String[] {"40 200x20 \"17\"", "65 200x20 \"30\"", "90 200x20 \"136\"", "115 200x20 \"320\"", "165 200x20 \"0.0\""}) {
            // Boxes sit at x 140, with y 40 for size, 65 count, 90 minY, 115 maxY and 165 discard,
            // as the gold values below confirm.
            assertTrue(out[2].contains("box 140," + field), field);
        }
        assertTrue(out[2].contains("\"Placement: uniform\"") && out[3].contains("\"Placement: triangle\""));
        assertTrue(out[4].contains("screen OreEditScreen"));
        for (String field : new String[] {"40 200x20 \"5\"", "65 200x20 \"2\"", "90 200x20 \"-20\"", "115 200x20 \"20\"", "165 200x20 \"0.1\""}) {
            assertTrue(out[5].contains("box 140," + field), field);
        }
        assertTrue(out[8].contains("screen OreEditScreen") && out[10].contains("screen OreEditScreen"));
        String saved = Files.readString(config()).replaceAll("\\s", "");
        // Size is -1 because the box read 5x, which is not a number; the cancelled coal edit adds
        // no entry.
        assertEquals("[{\"featureId\":\"minecraft:ore_gold\",\"size\":-1,\"discardChance\":0.1,\"count\":2,\"minY\":-20,\"maxY\":20,"
                + "\"placementType\":\"uniform\",\"biomes\":[]}]", saved);
    }

    @Test
    void editsAreAppliedWhileBiomesAreBuilt() throws Exception {
        writeConfig("[{\"featureId\": \"minecraft:ore_gold\", \"size\": 12, \"count\": 3, \"minY\": -10, \"maxY\": 10,"
                + " \"placementType\": \"uniform\"}]");
        String features = start("features")[1];
        // The deep dark lists gold by a holder without a key, which only the build-time mixin matches,
        // through the registry.
        String deepDark = features.substring(features.indexOf("biome minecraft:deep_dark"));
        // Discard 0.5 comes from the feature, as the entry doesn't set it.
        assertTrue(deepDark.contains("(direct), size 12, discard 0.5, count 3, uniform -10..10"), features);
        assertTrue(features.contains("minecraft:ore_diamond, size 4, discard 0.5, count 7, triangle bottom-80..bottom+80"));
    }

    @Test
    void editSavedInTheScreenShowsWhenFeaturesAreRead() throws Exception {
        String[] out = start("features", "/voe gui", "click 100 190", "click 240 45", "key 259", "type 9", "click 150 200",
                "features", "features", "click 100 190", "click 240 45", "key 259", "type 7", "click 150 200", "features");
        assertTrue(out[1].contains("minecraft:ore_diamond, size 4"));
        assertTrue(out[8].contains("(direct), size 9, discard 0.5, count 7") && !out[8].contains("minecraft:ore_diamond, "), out[8]);
        String lists = out[8].lines().filter(l -> l.startsWith("biome")).toList().toString();
        // A second read prints the same lists, so reading doesn't reapply the edit.
        assertEquals(lists, out[9].lines().filter(l -> l.startsWith("biome")).toList().toString());
        // A second save replaces the first edit.
        assertTrue(out[15].contains("(direct), size 7, discard 0.5, count 7"), out[15]);
    }
}
