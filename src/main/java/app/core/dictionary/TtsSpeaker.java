/*
 * Wraps the Android TextToSpeech engine. The engine starts in the constructor and reports back
 * through onInit, which marks the speaker ready only when US English is usable. speak says text
 * when ready and otherwise shows a long toast; shutdown stops and releases the engine.
 */
package app.core.dictionary;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import java.util.Locale;

public class TtsSpeaker implements TextToSpeech.OnInitListener {
    private boolean ready = false;
    private TextToSpeech tts;
    private Context context;

    public TtsSpeaker(Context context) {
        this.context = context;
        this.tts = new TextToSpeech(this.context, this);
    }

    public void shutdown() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
    }

    public void speak(String text) {
        // Null, empty or whitespace-only text is ignored, with no toast.
        if (text != null && text.trim().length() != 0) {
            if (ready) {
                // QUEUE_FLUSH replaces anything still in the queue.
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            } else {
                String message = "請檢查你的手機的[設定]內是否有安裝 [文字轉語音模組/Text To Speech]!";
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int languageResult = tts.setLanguage(Locale.US);
            // With the language data missing or unsupported, the speaker stays unready.
            if (!(languageResult == TextToSpeech.LANG_MISSING_DATA || languageResult == TextToSpeech.LANG_NOT_SUPPORTED)) {
                ready = true;
            }
        }
    }
}
