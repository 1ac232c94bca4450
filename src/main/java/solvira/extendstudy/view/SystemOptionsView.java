/*
 * Opens the options screen, which is OptionsActivity's behaviour unchanged, from any activity
 * through the static start helper.
 */
package solvira.extendstudy.view;

import android.app.Activity;
import android.content.Intent;

import app.core.dictionary.OptionsActivity;

public class SystemOptionsView extends OptionsActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SystemOptionsView.class));
    }
}
