package app.core.dictionary;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;

import solvira.extendstudy04.free.com.R;

/**
 * Static helper shared by every screen: speech and the word's files through the one MediaManager,
 * the word database's text format (DES with the app's key, as hex), toasts, button tints and ads.
 */
public class SpeechHelper {
    /** Auto speech is on. */
    public static boolean autoSpeech = false;
    /** How many times a word is spoken. */
    public static int speechCount = 1;
    /**
     * One instance of each serves every screen; BaseActivity keeps no state.
     */
    public static final AdBanner adBanner = new AdBanner();
    public static final KeyProvider keyProvider = new KeyProvider();
    public static final BaseActivity baseActivity = new BaseActivity();

    /**
     * These 8 bytes key both the database text columns and MediaManager; changing them makes data
     * already stored unreadable.
     */
    private static final String APP_KEY = "ExtendSt";
    private static final DesCipherHelper CIPHERS = new DesCipherHelper();
    /**
     * Built at class load, so a key under 8 bytes would fail class initialisation.
     */
    private static final KeySpec APP_KEY_SPEC = CIPHERS.createKeySpec(APP_KEY.getBytes());
    private static MediaManager mediaManager;

    /**
     * Creates the MediaManager of this application once, with its files in the app's folder on
     * external storage.
     */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        // Rebuilt only when missing or made for another application context, so the calls from
        // every screen reuse one instance.
        if (mediaManager == null || mediaManager.getContext() != app) {
            mediaManager = new MediaManager(app, app.getExternalFilesDir(null).getPath() + File.separator);
            mediaManager.initCipher(APP_KEY);
            mediaManager.setExtName(".mp3");
        }
    }

    /** Plays the word's downloaded sound, else speaks it with text to speech. */
    public static void speakWord(String word) {
        // Before init nothing is played.
        if (mediaManager != null) {
            mediaManager.playSound(word);
        }
    }

    /**
     * This getter and those below need init first; they use mediaManager without a check.
     */
    public static String getSpeechPath(String word) {
        return mediaManager.getStoragePath() + mediaManager.encryptWithExt(word);
    }

    public static String getWordImagePath(String word) {
        return mediaManager.getStoragePath() + mediaManager.wordImageFile(word);
    }

    public static String getWordNotePath(String word) {
        return mediaManager.getStoragePath() + mediaManager.wordNoteFile(word);
    }

    public static String getSyllablePath(String word) {
        return mediaManager.getStoragePath() + mediaManager.syllableFile(word);
    }

    public static String getWordEnglishPath(String word) {
        return mediaManager.getStoragePath() + mediaManager.wordEnglishFile(word);
    }

    /** The word's note, or "" when it has none. */
    public static String getNoteText(String word) {
        String name = mediaManager.wordNoteFile(word);
        // A missing note gives "" rather than null.
        return mediaManager.fileExists(name) ? mediaManager.readTextWithLines(name) : "";
    }

    /** The saved English description of the word. */
    public static String readWordEnglish(String word) {
        return mediaManager.readFileJoined(mediaManager.wordEnglishFile(word));
    }

    /** Tints the speaker green when the word has a sound file. */
    public static void updateSpeechButton(String word, ImageButton button) {
        if (mediaManager.hasEncryptedFile(word)) {
            button.setColorFilter(Color.GREEN, PorterDuff.Mode.MULTIPLY);
        } else {
            button.clearColorFilter();
        }
    }

    public static String toPhonetic(String phoneData) {
        // Null or empty gives "", so callers need no check; otherwise "kat" becomes "[kat]".
        return phoneData == null || phoneData.length() == 0 ? "" : "[" + phoneData + "]";
    }

    public static Cipher createEncryptCipherDefault() {
        return CIPHERS.createEncryptCipher(APP_KEY_SPEC);
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking makes the byte unsigned, so -1 prints as FF, not FFFFFFFF; {0x0A, -1} gives
            // "0AFF".
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /** Reads a text column of the word database; null stays null. */
    public static String decryptHex(String hex) {
        if (hex == null) {
            return null;
        }
        // Expects even length: an odd last digit is dropped, and a non-hex pair throws
        // NumberFormatException outside the try.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        try {
            // A wrong key or bad padding comes out as IllegalArgumentException.
            return new String(CIPHERS.createCipher(APP_KEY_SPEC, Cipher.DECRYPT_MODE).doFinal(bytes));
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(Context context, int textId) {
        showLongToast(context, context.getString(textId));
    }

    public static void tintButtonGreen(Button button) {
        // MULTIPLY scales each channel, so a white background becomes exactly this green.
        tintDrawable(button.getBackground(), 0x5F, 0xAA, 0x5C);
    }

    public static void tintDrawable(Drawable drawable, int red, int green, int blue) {
        // mutate keeps the tint on this drawable and off others that share its state.
        drawable.mutate().setColorFilter(Color.rgb(red, green, blue), PorterDuff.Mode.MULTIPLY);
    }

    /** Opens the online dictionary page of the word. */
    public static void openDictionary(Activity activity, String word) {
        // The GoogleDicPath string must contain %1$s for the word.
        app.core.ads.DictionaryLauncher.openDictionary(activity, word, R.string.GoogleDicPath);
    }

    /**
     * Shows NotInitDB and answers true when the word database holds no unit.
     */
    public static boolean showDbErrorIfFailed(Activity activity) {
        WordStore store = new WordStore(activity);
        // Units are the rows with pid 0 and itemtype -1, as seeding writes them.
        Cursor cursor = store.getDatabase().rawQuery(
                "select _id from extendstudy where pid=? and itemtype=?", new String[]{"0", "-1"});
        // The count is read before the cursor and the store are closed, which happens on both
        // outcomes.
        boolean failed = cursor.getCount() == 0;
        cursor.close();
        store.close();
        if (failed) {
            showLongToast(activity, R.string.NotInitDB);
        }
        return failed;
    }

    /** The key of the hidden unit lists is not part of this project. */
    public static String getSpeechKey(Context context) {
        return "";
    }

    /** Puts a banner ad into the given layout. */
    public static class AdBanner {
        public void show(Activity activity, AdView adView, LinearLayout layout) {
            layout.setVisibility(LinearLayout.VISIBLE);
            layout.addView(new AdView(activity));
        }
    }

    /** The interstitial ad unit id. */
    public static class KeyProvider {
        public String getAdUnitId() {
            return "ca-app-pub-0000000000000000/0000000000";
        }
    }
}
