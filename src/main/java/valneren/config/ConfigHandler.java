/*
 * Loads ModConfig's public fields from config/valneren.json, matching each JSON key to a field of
 * the same name. With no file, it writes the current values as pretty-printed JSON and returns.
 * Otherwise, fields named in the file take the parsed values and the rest keep theirs. Errors are
 * printed to stderr instead of thrown.
 */
package valneren.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class ConfigHandler {
    private static final Path CONFIG_FILE = Path.of("config", "valneren.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static void loadConfig() {
        try {
            if (Files.notExists(CONFIG_FILE)) {
                JsonObject defaults = new JsonObject();
                for (Field field : ModConfig.class.getFields()) {
                    // get(null) works because every ModConfig field is static.
                    defaults.add(field.getName(), GSON.toJsonTree(field.get(null), field.getGenericType()));
                }
                // Creates config/ first, because writeString fails when the parent folder is
                // missing.
                Files.createDirectories(CONFIG_FILE.getParent());
                Files.writeString(CONFIG_FILE, GSON.toJson(defaults));
                return;
            }

            // Every value is parsed before any is set
            JsonObject json = JsonParser.parseString(Files.readString(CONFIG_FILE)).getAsJsonObject();
            Map<Field, Object> values = new HashMap<>();
            for (Field field : ModConfig.class.getFields()) {
                if (json.has(field.getName())) {
                    // The generic type matters: with a raw Map, Gson would read the BIOME_SCALES
                    // numbers as Double, not Float.
                    values.put(field, GSON.fromJson(json.get(field.getName()), field.getGenericType()));
                }
            }
            // This is reached only if every parse succeeded. With HUMANOID_MAX: 'high', the parse
            // throws, so HUMANOID_MIN stays unchanged as well.
            for (Map.Entry<Field, Object> value : values.entrySet()) {
                value.getKey().set(null, value.getValue());
            }
        } catch (Exception e) {
            System.err.println("[ValneRen] Could not load " + CONFIG_FILE + ", keeping the current settings: " + e);
        }
    }
}
