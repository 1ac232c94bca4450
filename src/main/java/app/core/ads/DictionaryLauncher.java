package app.core.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Looks a word up in an online dictionary.
 */
public class DictionaryLauncher {

    /**
     * Returns the English word around offset in text, or null when there is none.
     */
    public static String extractWord(String text, int offset) {
        // offset may equal text.length(), so a caret after the last letter still finds the word
        // before it; any offset outside 0..length gives null.
        if (offset < 0 || offset > text.length()) {
            return null;
        }
        int start = offset;
        // Walks left, then right, from offset. In "a big cat", offset 3 gives start 2 and end 5,
        // so "big".
        while (start > 0 && isWordChar(text.charAt(start - 1))) {
            start--;
        }
        int end = offset;
        while (end < text.length() && isWordChar(text.charAt(end))) {
            end++;
        }
        // With no word character on either side of offset, start equals end, hence null.
        return end > start ? text.substring(start, end) : null;
    }

    /**
     * Only ASCII letters, hyphen and apostrophe count, so "don't" stays one word while digits and
     * accented letters end it.
     */
    private static boolean isWordChar(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || c == '-' || c == '\'';
    }

    /**
     * Opens the page that the string pathId gives, with the word in place of %1$s.
     */
    public static void openDictionary(Activity activity, String word, int pathId) {
        // The pathId string must hold %1$s; Uri.encode escapes spaces and reserved characters of
        // the word first.
        String url = String.format(activity.getString(pathId), Uri.encode(word));
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
