package app.helper;

import android.content.Context;
import android.content.SharedPreferences;

import b.f.a.h.app.AppInitializer;

/**
 * Key-value settings kept in SharedPreferences. getInstance() and getAppPreferences() are the
 * app-wide store (login name, host, timers); getUserPreferences() holds the user's own data
 * (search history) and is cleared on its own. Writes are applied in the background unless the
 * commit flag asks for a synchronous commit.
 */
public class Preferences {

    private static final Preferences APP = new Preferences("zskx_app_preferences");
    private static final Preferences USER = new Preferences("zskx_user_preferences");

    private final String name;

    private Preferences(String name) {
        this.name = name;
    }

    public static Preferences getInstance() {
        return APP;
    }

    public static Preferences getAppPreferences() {
        return APP;
    }

    public static Preferences getUserPreferences() {
        return USER;
    }

    /**
     * Looked up on each use, so the store always belongs to the current application.
     */
    private SharedPreferences prefs() {
        return AppInitializer.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static void save(SharedPreferences.Editor editor, boolean commit) {
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public boolean contains(String key) {
        return prefs().contains(key);
    }

    /**
     * An absent key gives an empty string.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public void putString(String key, String value) {
        putString(key, value, false);
    }

    public void putString(String key, String value, boolean commit) {
        save(prefs().edit().putString(key, value), commit);
    }

    public void putLong(String key, long value) {
        save(prefs().edit().putLong(key, value), false);
    }

    public void putBoolean(String key, boolean value) {
        save(prefs().edit().putBoolean(key, value), false);
    }

    public void put(String key, Object value) {
        put(key, value, false);
    }

    /**
     * Stores the value under the type it has: String, Long, Integer, Boolean or Float; any
     * other object is kept as its string form. A null value removes the key.
     */
    public void put(String key, Object value, boolean commit) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        save(editor, commit);
    }

    public void remove(String... keys) {
        SharedPreferences.Editor editor = prefs().edit();
        for (String key : keys) {
            editor.remove(key);
        }
        save(editor, false);
    }

    public void clear(boolean commit) {
        save(prefs().edit().clear(), commit);
    }
}
