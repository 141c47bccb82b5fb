// Stand-in for Minecraft's language table: each namespace's assets/NAMESPACE/lang/en_us.json, read with Gson.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;

public final class Language {
    private static final Map<String, String> TABLE = new HashMap<>();

    private Language() {}

    /** Adds the namespace's en_us.json from the classpath; a namespace without one adds nothing. */
    public static void load(String namespace) {
        try (InputStream in = Language.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return;
            TABLE.putAll(new Gson().<Map<String, String>>fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, String>>() {}.getType()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The key's text with each %s filled in turn, a Component argument by its own text; an unknown key gives the key. */
    public static String translate(String key, Object... args) {
        String[] parts = TABLE.getOrDefault(key, key).split("%s", -1);
        StringBuilder out = new StringBuilder(parts[0]);
        for (int i = 1; i < parts.length; i++) {
            Object arg = i <= args.length ? args[i - 1] : "";
            out.append(arg instanceof Component c ? c.getString() : String.valueOf(arg)).append(parts[i]);
        }
        return out.toString();
    }
}
