/*
 * Records whether the user has accepted the privacy policy and terms. The activity shows the text
 * with two buttons. Accept writes a true flag to LocalPrefs, returns RESULT_OK and finishes.
 * Decline returns RESULT_CANCELED without writing. isAccepted reads the flag back, so callers can
 * check it before launching the screen or after it returns.
 */
package app.privacyterms;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.core.dictionary.LocalPrefs;
import solvira.extendstudy.com.BaseActivity;
import solvira.extendstudy04.free.com.R;

/**
 * Shows the privacy policy and terms of use; Accept stores the acceptance, Decline leaves it unset.
 */
public class PrivacyAndTerms extends BaseActivity {
    private static final String ACCEPTED_KEY = "PrivacyAccepted";

    /**
     * A fresh install reads false here, because the flag is written only by Accept and only as
     * true.
     */
    public static boolean isAccepted(Context context) {
        return new LocalPrefs(context).getBooleanOrDefault(ACCEPTED_KEY, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacyterms);
        setTitle(getString(R.string.PrivacyTitle));
        ((TextView) findViewById(R.id.ptText)).setText(getString(R.string.PrivacyText));
        Button accept = (Button) findViewById(R.id.ptAccept);
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored before finish, so a caller that checks isAccepted on the
                // result already sees it.
                new LocalPrefs(PrivacyAndTerms.this).putBoolean(ACCEPTED_KEY, true);
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        Button decline = (Button) findViewById(R.id.ptDecline);
        decline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
    }
}
