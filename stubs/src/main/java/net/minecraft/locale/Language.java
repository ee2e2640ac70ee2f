// Stand-in for Minecraft 1.20.1's Language: the en_us.json of every assets namespace on the class path.
package net.minecraft.locale;

import java.io.IOException;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.Gson;

public class Language {
    private static Map<String, String> translations;

    public static synchronized String getOrDefault(String key) {
        if (translations == null) translations = load();
        return translations.getOrDefault(key, key);
    }

    private static Map<String, String> load() {
        Map<String, String> loaded = new HashMap<>();
        try {
            for (URL assets : Collections.list(Language.class.getClassLoader().getResources("assets"))) {
                if (!assets.getProtocol().equals("file")) continue;
                try (Stream<Path> namespaces = Files.list(Path.of(assets.toURI()))) {
                    for (Path lang : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
                        try (Reader reader = Files.newBufferedReader(lang)) {
                            new Gson().fromJson(reader, Map.class).forEach((k, v) -> loaded.put((String) k, (String) v));
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot read the language files", e);
        }
        return loaded;
    }
}
