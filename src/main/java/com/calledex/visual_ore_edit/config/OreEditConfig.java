/*
 * Keeps the mod's list of ore edits in one static field and mirrors it to ore_edits.json, inside a
 * visual_ore_edit folder under the Forge config directory, as pretty-printed Gson JSON. load
 * replaces the list with the file's contents, and writes the current list out first when the file
 * does not exist. save writes the list back to the file. Callers such as the detail screen change
 * the list returned by getEntries in place and then call save.
 */
package com.calledex.visual_ore_edit.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.calledex.visual_ore_edit.VisualOreEdit;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraftforge.fml.loading.FMLPaths;

public class OreEditConfig {
    private static final Path CONFIG_DIR = FMLPaths.CONFIGDIR.get().resolve("visual_ore_edit");
    private static final Path CONFIG_FILE = CONFIG_DIR.resolve("ore_edits.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * The same mutable list is handed out by getEntries, so callers edit it directly; load swaps
     * in a new list object.
     */
    private static List<OreEditEntry> entries = new ArrayList<>();

    public static List<OreEditEntry> getEntries() {
        return entries;
    }

    /**
     * Returns the first match in list order, so when ids are duplicated the earlier entry wins;
     * the result is empty when nothing matches.
     */
    public static Optional<OreEditEntry> getEntry(String featureId) {
        return entries.stream().filter(e -> e.featureId.equals(featureId)).findFirst();
    }

    public static void load() {
        // On first run the file is created from the in-memory list, which is still an empty array,
        // so the read below finds valid JSON.
        if (!CONFIG_FILE.toFile().exists()) {
            save();
        }

        try (Reader reader = new FileReader(CONFIG_FILE.toFile())) {
            Type listType = new TypeToken<List<OreEditEntry>>() {
            }.getType();
            entries = GSON.fromJson(reader, listType);
            // Gson yields null for an empty file, and this line keeps entries non-null in that
            // case.
            if (entries == null) entries = new ArrayList<>();
        } catch (IOException | JsonParseException e) {
            // On a read or parse failure the entries already in memory are kept.
            VisualOreEdit.LOGGER.error("Failed to load ore edits config", e);
        }
    }

    public static void save() {
        // mkdirs creates the folder and any missing parents. Its result is ignored; a failure then
        // shows up as the IOException logged below.
        CONFIG_DIR.toFile().mkdirs();
        try (Writer writer = new FileWriter(CONFIG_FILE.toFile())) {
            GSON.toJson(entries, writer);
        } catch (IOException e) {
            VisualOreEdit.LOGGER.error("Failed to save ore edits config", e);
        }
    }
}
