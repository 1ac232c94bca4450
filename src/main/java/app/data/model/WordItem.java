package app.data.model;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * One part of speech of a looked-up word: its lines for the word screen and its sense headings,
 * the short meaning for lists and tests.
 */
public class WordItem {
    private String wordType;
    private ArrayList<String> lines = new ArrayList<String>();
    private ArrayList<String> categories = new ArrayList<String>();

    public WordItem(String wordType) {
        this.wordType = wordType;
    }

    public void addLine(String line) {
        lines.add(line);
    }

    public void addCategory(String category) {
        categories.add(category);
    }

    public String getWordType() {
        return wordType;
    }

    public String getDescription() {
        // Lines are joined with "\n"; no lines gives "".
        return TextUtils.join("\n", lines);
    }

    public String getWordDesc() {
        // One sense heading per line; this is the short meaning.
        return TextUtils.join("\n", categories);
    }
}
