package app.core.dictionary;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * Writes a word description into an Editable, replacing what it held. The "●" part-of-speech lines
 * and the "★" sense lines are coloured, and bold when asked.
 */
public class TextFormatter {

    public static void formatInto(String text, Editable out, boolean bold) {
        // Only the spans added here go; the EditText keeps its own spans and watchers in out.
        for (Object span : out.getSpans(0, out.length(), ForegroundColorSpan.class)) {
            out.removeSpan(span);
        }
        for (Object span : out.getSpans(0, out.length(), StyleSpan.class)) {
            out.removeSpan(span);
        }
        out.clear();
        if (text == null) {
            return;
        }
        // The whole text goes in first, so span indexes match those of text.
        out.append(text);
        int start = 0;
        while (start < text.length()) {
            // Each range runs from start to its newline, not including it; the last line ends at
            // text.length().
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            // Only a marker in a line's first character counts.
            if (text.startsWith("●", start) || text.startsWith("★", start)) {
                // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the line uncoloured.
                out.setSpan(new ForegroundColorSpan(Color.YELLOW), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (bold) {
                    out.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // Steps past the newline. For "●n.\nrun" the first range is 0..3 and the next starts
            // at 4; an empty line gives an empty range and no marker.
            start = end + 1;
        }
    }
}
