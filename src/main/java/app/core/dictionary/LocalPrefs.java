/*
 * Wraps the private SystemPara SharedPreferences with int and boolean reads that fall back to a
 * default, and with writes that commit at once.
 */
package app.core.dictionary;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings in the "SystemPara" preferences.
 */
public class LocalPrefs {
    private SharedPreferences prefs;

    public LocalPrefs(Context context) {
        prefs = context.getSharedPreferences("SystemPara", Context.MODE_PRIVATE);
    }

    public int getIntOrDefault(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public int getIntValue(String key) {
        // A key that was never written reads as 0.
        return getIntOrDefault(key, 0);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public void release() {
        // After release, every read or write throws NullPointerException, so the object cannot be
        // used again.
        prefs = null;
    }
}
