package app.core.dictionary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import solvira.extendstudy04.free.com.R;

/**
 * Message and confirm dialogs, and the word list settings kept with LocalPrefs.
 */
public class DialogUtils {

    /**
     * Gives 15 when the setting was never stored.
     */
    public static int getAutoReadTime(Context context) {
        return new LocalPrefs(context).getIntOrDefault("AutoRead.AutoReadTime", 15);
    }

    /**
     * Stores the word list's sort mode, which the list and its adapter read back.
     */
    public static void saveWordListIndex(Context context, int mode) {
        // The key must match the one the list reads back; LocalPrefs commits it at once.
        new LocalPrefs(context).putInt("uwlf_wordList", mode);
    }

    public static void showMessageDialog(Activity activity, int messageId) {
        // Close has no listener, so it only dismisses.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.AppName))
                .setMessage(activity.getString(messageId))
                .setPositiveButton(activity.getString(R.string.Close), null)
                .show();
    }

    /**
     * Asks before deleting the note; Sure runs the listener.
     */
    public static void showConfirmDialog(Activity activity, DialogInterface.OnClickListener listener) {
        // The strings are joined with no space between them; Cancel only dismisses, and listener
        // runs only on Sure.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.Note) + activity.getString(R.string.Delete))
                .setMessage(activity.getString(R.string.AreYouSureDelete) + activity.getString(R.string.Note))
                .setPositiveButton(activity.getString(R.string.Sure), listener)
                .setNegativeButton(activity.getString(R.string.Cancel), null)
                .show();
    }
}
