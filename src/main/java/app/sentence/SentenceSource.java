package app.sentence;

import java.util.ArrayList;

/**
 * A source of sentence items for the banner; loadSentences adds them to the list.
 */
public interface SentenceSource {
    /**
     * Items are appended to the caller's list rather than returned in a new one.
     */
    boolean loadSentences(ArrayList items);
}
