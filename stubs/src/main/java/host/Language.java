package host;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;

/** The stand-in host's en_us translations: the lang files of minecraft and of the loaded mod, from the class path. */
public final class Language {
    private static Map<String, String> translations;

    private Language() {
    }

    public static synchronized String translate(String key) {
        if (translations == null) {
            translations = new HashMap<>();
            for (String namespace : new String[] {"minecraft", ModMetadata.id()}) {
                JsonObject lang = ModMetadata.read("assets/" + namespace + "/lang/en_us.json");
                if (lang != null) {
                    lang.entrySet().forEach(entry -> translations.put(entry.getKey(), entry.getValue().getAsString()));
                }
            }
        }
        return translations.getOrDefault(key, key);
    }
}
