/*
 * Turns words into encrypted file names under a storage directory, then plays the matching sound
 * file or falls back to text-to-speech. initCipher must run first with a key of at least eight
 * characters. Until then cipher stays null: encryptName returns "err" plus the extension,
 * hasEncryptedFile returns false, and playSound only speaks. The sound suffix set by setExtName
 * drives lookups and playback; the word*File methods take their suffixes from string resources.
 * The read* methods load text files from the same directory.
 */
package app.core.dictionary;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import javax.crypto.Cipher;

import solvira.extendstudy04.free.com.R;

public class MediaManager {
    private Context context;
    /**
     * Always overwritten by the constructor argument.
     */
    private String storagePath = Environment.getExternalStorageDirectory().toString();
    private String extName = "";
    private TtsSpeaker ttsSpeaker = null;
    private Cipher cipher = null;

    public MediaManager(Context context, String storagePath) {
        this.context = context;
        this.ttsSpeaker = new TtsSpeaker(this.context);
        this.storagePath = storagePath;

        // Creates missing directories, so later lookups under this path start from an existing
        // folder.
        File directory = new File(this.storagePath);
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }

    public String encryptName(String input, String ext) {
        if (cipher == null) {
            return "err" + ext;
        }

        try {
            byte[] encrypted = cipher.doFinal(input.getBytes());
            StringBuilder fileName = new StringBuilder();
            StringBuilder encryptedString = new StringBuilder();

            // Each encrypted byte is shifted by 128 and written as hex
            for (int i = 0; i < encrypted.length; i++) {
                // Adding 128 maps the signed range -128..127 onto 0..255, so every byte gives
                // exactly two hex digits: -128 becomes "00" and 127 becomes "FF". A 16-byte
                // ciphertext therefore yields a 32-character name before the extension.
                encryptedString.append(String.format("%02X", encrypted[i] + 128));
            }

            fileName.append(encryptedString.toString()).append(ext);
            return fileName.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the plain input comes back, without the extension.
            return input;
        }
    }

    public boolean hasEncryptedFile(String baseName) {
        if (cipher == null) {
            return false;
        }
        String encryptedName = encryptName(baseName, extName);
        File file = new File(storagePath, encryptedName);
        return file.exists();
    }

    public void initCipher(String password) {
        // A null key, or one shorter than eight characters after trimming, leaves the current
        // cipher unchanged.
        if (password == null || password.trim().length() < 8) {
            return;
        }
        // Only the first eight characters become key bytes: "  abcdefghij " trims to "abcdefghij"
        // and uses "abcdefgh".
        String truncated = password.trim().substring(0, 8);
        DesCipherHelper cipherHelper = new DesCipherHelper();
        cipher = cipherHelper.createEncryptCipher(
                cipherHelper.createKeySpec(truncated.getBytes())
        );
    }

    public void playSound(String input) {
        if (input == null || input.length() == 0) {
            return;
        }

        String encryptedName = encryptName(input, extName);

        // Speech is the fallback when no cipher is set or no encrypted file exists for the input.
        if (cipher == null || !fileExists(encryptedName)) {
            if (ttsSpeaker != null) {
                ttsSpeaker.speak(input);
            }
            return;
        }

        MediaPlayer player = new MediaPlayer();
        try {
            // prepare runs synchronously; PreparedListener starts playback once it finishes. Any
            // exception releases the player and speaks the input instead.
            player.setDataSource(storagePath + encryptedName);
            player.setOnPreparedListener(new PreparedListener(this));
            player.prepare();
        } catch (Exception e) {
            player.release();
            if (ttsSpeaker != null) {
                ttsSpeaker.speak(input);
            }
        }
    }

    public void release() {
        // After this, ttsSpeaker is null, so playSound no longer has a speech fallback. The
        // word*File methods also need context, so they cannot run after release.
        ttsSpeaker.shutdown();
        ttsSpeaker = null;
        context = null;
    }

    public boolean fileExists(String fileName) {
        File file = new File(storagePath, fileName);
        return file.exists();
    }

    public Context getContext() {
        return context;
    }

    public String readTextWithLines(String fileName) {
        String content = "";

        try {
            StringBuilder builder = new StringBuilder();
            BufferedReader reader = new BufferedReader(
                    new FileReader(storagePath + fileName)
            );

            String line;
            while ((line = reader.readLine()) != null) {
                // Each line keeps a trailing newline, including the last. A failure partway
                // returns the lines read so far.
                content += line + "\n";
            }

            reader.close();
            builder.setLength(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return content;
    }

    public String getStoragePath() {
        return this.storagePath;
    }

    public String readFileLines(String fileName) {
        String content = "";
        try {
            StringBuilder builder = new StringBuilder();
            BufferedReader reader = new BufferedReader(
                    new FileReader(this.storagePath + fileName)
            );

            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined with no separator: a file holding "ab" and "cd" on two lines
                // returns "abcd". Any failure returns an empty string.
                builder.append(line);
            }

            reader.close();
            content = builder.toString();
            builder.setLength(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return content;
    }

    /**
     * Same result as readFileLines.
     */
    public String readFileJoined(String fileName) {
        String content = "";
        try {
            StringBuilder builder = new StringBuilder();
            BufferedReader reader = new BufferedReader(
                    new FileReader(this.storagePath + fileName)
            );

            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }

            reader.close();
            content = builder.toString();
            builder.setLength(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return content;
    }

    public void setExtName(String extension) {
        this.extName = extension;
    }

    public String encryptWithExt(String input) {
        return encryptName(input, extName);
    }

    public String wordImageFile(String input) {
        // The extension comes from a string resource, so different file kinds of the same word get
        // distinct names.
        return encryptName(input, context.getString(R.string.WordImageExtName));
    }

    public String wordNoteFile(String input) {
        return encryptName(input, context.getString(R.string.WordNoteExtName));
    }

    public String syllableFile(String input) {
        return encryptName(input, context.getString(R.string.SyllableExtName));
    }

    public String wordEnglishFile(String input) {
        return encryptName(input, context.getString(R.string.WordEnglishExtName));
    }
}
