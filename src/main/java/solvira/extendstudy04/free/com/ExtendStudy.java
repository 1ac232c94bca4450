package solvira.extendstudy04.free.com;

import android.os.Bundle;

import app.core.dictionary.MainMenuActivity;

public class ExtendStudy extends MainMenuActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already set while the base activity
        // starts up.
        adMobAppId = "ca-app-pub-0000000000000000~0000000000";
        super.onCreate(savedInstanceState);
    }
}
