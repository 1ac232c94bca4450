/*
 * Shows a message as a long toast by passing it on to SpeechHelper.
 */
package app.core.ads;

import android.app.Activity;

import app.core.dictionary.SpeechHelper;

/**
 * Shows a short message.
 */
public class MessageUtils {

    public static void show(Activity activity, String message) {
        SpeechHelper.showLongToast(activity, message);
    }
}
