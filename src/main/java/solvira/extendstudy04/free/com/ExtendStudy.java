/*
 * Starts the main menu screen for this app. After the parent's setup, it builds the menu, wires
 * its buttons, prepares the banner bar and shows the ad banner over the content frame, in that
 * order.
 */
package solvira.extendstudy04.free.com;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.core.dictionary.SpeechHelper;
import solvira.extendstudy.com.MainMenuActivity;

public class ExtendStudy extends MainMenuActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already in place while the parent sets
        // up.
        adAppId = "ca-app-pub-0000000000000000~0000000000";
        super.onCreate(savedInstanceState);
        // The main menu is built only when the storage permission is granted.
        if (permissionsGranted) {
            // The layout must be set first, because the findViewById lookups below search this
            // layout.
            setContentView(R.layout.mainmenu);
            setupMainButtons();
            initBanner((LinearLayout) findViewById(R.id.bannerBar));
            attachContentLayout((ViewGroup) findViewById(R.id.adFrame));
            SpeechHelper.adBanner.show(this, adView, contentLayout);
        }
    }
}
