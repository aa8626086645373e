/*
 * Reads and writes int counters and boolean flags in one private preferences file, opening it
 * again on every call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's SharedPreferences. An int reads 0 until it is put; a flag reads as set
 * until it is cleared.
 */
public final class PrefsHelper {

    private static SharedPreferences prefs(Context context) {
        // The file is named after the package name.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key reads true.
        return prefs(context).getBoolean(key, true);
    }

    /**
     * Writes false instead of removing the key, because removal would bring back the default true.
     * apply writes in the background, but later reads see the new value at once.
     */
    public static void clearFlag(Context context, String key) {
        prefs(context).edit().putBoolean(key, false).apply();
    }
}
