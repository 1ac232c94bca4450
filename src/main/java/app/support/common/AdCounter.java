package app.support.common;

import android.content.Context;

import app.core.dictionary.LocalPrefs;
import app.core.dictionary.SpeechHelper;

/**
 * Counts the screens shown for the interstitial ads, which come once the count has grown by 30
 * since the count stored at the last one; also reads the "MeaningDownloadCheck" setting.
 */
public class AdCounter {
    /**
     * Static, so every screen shares one count, which starts again at zero in each new process.
     */
    private static long count = 0;

    /**
     * The context is not used; each call adds exactly one.
     */
    public static void count(Context context) {
        count++;
    }

    public static long getCount() {
        return count;
    }

    /**
     * Stores the current count under key in "SystemPara" and returns it.
     */
    public static int saveCount(Context context, String key) {
        // The long count is narrowed to int both when stored and when returned.
        new LocalPrefs(context).putInt(key, (int) count);
        return (int) count;
    }

    public static void showMessage(Context context, String message) {
        SpeechHelper.showShortToast(context, message);
    }

    /**
     * True when meanings already downloaded are skipped.
     */
    public static boolean isCheckEnabled(Context context) {
        return new LocalPrefs(context).getBooleanOrDefault("MeaningDownloadCheck", false);
    }
}
