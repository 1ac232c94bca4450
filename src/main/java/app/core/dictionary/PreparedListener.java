/*
 * Starts a MediaPlayer as soon as it is prepared; the manager argument is ignored.
 */
package app.core.dictionary;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {

    PreparedListener(MediaManager manager) {
    }

    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
