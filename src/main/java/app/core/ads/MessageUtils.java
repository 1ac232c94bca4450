package app.core.ads;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows a short message.
 */
public class MessageUtils {

    public static void show(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
