package app.core.dictionary;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;

import solvira.extendstudy04.free.com.R;

/**
 * Menu helper of the word screen: adds menu items and starts a screen for a word. It keeps no
 * state, so prepare and refresh have nothing to do.
 */
public class BaseActivity {

    public void prepare() {
    }

    public void refresh() {
    }

    public void addMenuItem(Activity activity, Menu menu, int id, int titleId) {
        // Group 0 and order 0 for every item, so items keep the order they are added in.
        menu.add(0, id, 0, activity.getString(titleId));
    }

    /**
     * Starts target for a result, with the word under the tarWord key.
     */
    public void startActivityWithExtra(Activity activity, int requestCode, String word, Class<?> target) {
        // The extra's key is the tarWord string, so the target must read it with the same
        // resource; the result returns to activity under requestCode.
        Intent intent = new Intent(activity, target);
        intent.putExtra(activity.getString(R.string.tarWord), word);
        activity.startActivityForResult(intent, requestCode);
    }
}
