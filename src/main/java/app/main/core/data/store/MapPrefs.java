package app.main.core.data.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps a Map&lt;String,String&gt; in a SharedPreferences file of its own, named by the key: one
 * entry a pair.
 */
public class MapPrefs {

    /**
     * Replaces the whole map stored under key.
     */
    public static void putMap(Context context, String key, Map<String, String> map) {
        SharedPreferences.Editor editor = context.getSharedPreferences(key, Context.MODE_PRIVATE).edit().clear();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    /**
     * The map stored under key; empty when nothing is stored.
     */
    public static Map<String, String> getMap(Context context, String key) {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, ?> entry : context.getSharedPreferences(key, Context.MODE_PRIVATE).getAll().entrySet()) {
            map.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return map;
    }
}
