package app.core.dictionary;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Keeps the running activities. An activity's onStart clears running; when a second after a stop no
 * activity has started and none is left, the app is closed and the music volume it started with is
 * put back.
 */
public class ActivityRegistry {
    /**
     * Static and shared by every activity; set by startWatchdog and cleared by onStart, which
     * stops a pending restore.
     */
    public static boolean running = false;
    private static final ArrayList<Activity> activities = new ArrayList<Activity>();
    /**
     * Holds the service from the latest register call, which the delayed check uses.
     */
    private static AudioManager audioManager;

    /**
     * Returns the music volume when the activity starts.
     */
    public static int register(Activity activity) {
        activities.add(activity);
        audioManager = (AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Removes the newest entry, not a given activity, so stops must come in reverse start order.
     */
    public static void removeLastActivity() {
        if (!activities.isEmpty()) {
            activities.remove(activities.size() - 1);
        }
    }

    public static void startWatchdog(final int volumeState) {
        running = true;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both checks are needed: a start within the second clears running, and a
                // remaining activity means the app is still shown.
                if (running && activities.isEmpty()) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeState, 0);
                }
            }
        }, 1000);
    }
}
