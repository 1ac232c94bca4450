package app.core.dictionary;

import android.content.Context;

/**
 * Holds the context whose resources give the app's texts.
 */
public class ResourceTextHelper {
    protected Context context;

    public ResourceTextHelper(Context context) {
        // Kept as given, not turned into the application context.
        this.context = context;
    }
}
