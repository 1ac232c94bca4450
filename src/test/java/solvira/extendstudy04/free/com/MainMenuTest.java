/*
 * Drives the launcher activity ExtendStudy under Robolectric through the Screens helpers and
 * checks what a user meets. The tests cover the privacy terms, the storage-permission prompt,
 * double-Back exit, the one-time update note, the screen each menu button opens, the options menu
 * and the settings round trip. Screens.launch accepts the terms whenever they are asked, so most
 * tests begin at the menu. Acceptance, the update note and the options persist across launches
 * within a test, which is what several tests rely on.
 */
package solvira.extendstudy04.free.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.dictionary.LocalPrefs;
import app.core.dictionary.SpeechHelper;
import app.privacyterms.PrivacyAndTerms;
import solvira.extendstudy.view.SystemOptionsView;

/** Start, privacy terms, main menu buttons, update note, options menu and options screen. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void firstStartShowsTermsAndAcceptingKeepsTheMenu() {
        ExtendStudy main = Screens.launcher();
        PrivacyAndTerms terms = Screens.startNext(main);
        Screens.click(terms, R.id.ptAccept);
        // Pauses main, delivers the terms screen's result code and intent, and resumes main, as
        // the system does when the user comes back.
        Screens.returnResult(main, terms);
        assertFalse(main.isFinishing());
        assertTrue(PrivacyAndTerms.isAccepted(main));
        // a later start goes straight to the menu
        ExtendStudy again = Screens.launcher();
        // Null means the second launch started no activity, so the terms were not asked again.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertNotNull(again.findViewById(R.id.mmUnit));
    }

    @Test
    public void decliningTheTermsClosesTheApp() {
        ExtendStudy main = Screens.launcher();
        PrivacyAndTerms terms = Screens.startNext(main);
        Screens.click(terms, R.id.ptDecline);
        Screens.returnResult(main, terms);
        assertTrue(main.isFinishing());
        assertFalse(PrivacyAndTerms.isAccepted(main));
    }

    @Test
    public void withoutStoragePermissionTheMenuAsksForIt() {
        // Built without the launcher intent and without granting storage permission, unlike
        // Screens.launcher, so the activity must ask for that permission.
        ExtendStudy main = Robolectric.buildActivity(ExtendStudy.class).setup().get();
        // Runs work posted to the main looper, so the snackbar and title are set before the
        // checks.
        Screens.idle();
        assertEquals(main.getString(R.string.approve_permission), main.getTitle().toString());
        TextView snackbar = main.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(main.getString(R.string.approve_permission), snackbar.getText().toString());
        assertNull(main.findViewById(R.id.mmUnit));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        ExtendStudy main = Screens.launch();
        // Both presses come back to back. The first only shows the exit toast and leaves the
        // activity open; the second finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.ClickExit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateNoteShowsOnce() {
        ExtendStudy main = Screens.launch();
        AlertDialog note = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.updateinfo), shadowOf(note).getMessage().toString());
        // With a default of 0 this passes whether the key is absent or stored as 0.
        assertEquals(0, new LocalPrefs(main).getIntOrDefault("uwlf_wordList", 0));
        // Clears the remembered dialog, so null after the second launch proves that launch showed
        // no dialog.
        ShadowAlertDialog.reset();
        Screens.launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void eachButtonOpensItsScreen() {
        ExtendStudy main = Screens.launch();
        // The three arrays are read in parallel: index i gives a button, the simple class name it
        // must open and its request code. The value -1 means a plain start without a result, e.g.
        // mmUnit opens UnitList for result 2000, while mmEhance starts EnhanceWordShow plainly.
        int[] buttons = {R.id.mmUnit, R.id.mmEhance, R.id.mmReview, R.id.mmExam, R.id.mmExamListen, R.id.mmExamPen,
                R.id.mmStudyLine, R.id.mmMistake, R.id.mmBanner, R.id.mmDailyEnglish};
        String[] screens = {"UnitList", "EnhanceWordShow", "ReviewWordShow", "SelfExam", "SelfExam", "SelfExamPen",
                "SelfExamChart", "MistakeWordShow", "BannerListFargmentActivity", "OnlineUnitActivity"};
        int[] requests = {2000, -1, -1, 1000, 1000, 1000, -1, -1, -1, -1};
        for (int i = 0; i < buttons.length; i++) {
            Screens.click(main, buttons[i]);
            org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            // A start for result is read with its request code; otherwise the plain started intent
            // is used and the expected code must be -1.
            Intent intent = started != null ? started.intent : shadowOf(main).getNextStartedActivity();
            // Matching on "." plus the simple name ignores the package; screens[i] is the failure
            // message.
            assertTrue(screens[i], intent.getComponent().getClassName().endsWith("." + screens[i]));
            assertEquals(screens[i], requests[i], started != null ? started.requestCode : -1);
        }
        // the word and listening tests differ by their Mode extra
        Screens.click(main, R.id.mmExamListen);
        // mmExamListen and mmExam both open SelfExam with request 1000, so only the Mode extra
        // ("1" against the WordTestMode string) tells them apart.
        Intent listen = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("1", listen.getStringExtra(main.getString(R.string.Mode)));
        Screens.click(main, R.id.mmExam);
        assertEquals(main.getString(R.string.WordTestMode),
                shadowOf(main).getNextStartedActivityForResult().intent.getStringExtra(main.getString(R.string.Mode)));
    }

    @Test
    public void optionsMenuAboutContactAndExit() {
        ExtendStudy main = Screens.launch();
        // clickMenuItem takes an item id. As the assertions show, 1 is the about dialog with the
        // version, 3 the mail intent, 2 exit and 5 the options screen; exit comes last because it
        // finishes the activity.
        shadowOf(main).clickMenuItem(1);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("1.0"));
        shadowOf(main).clickMenuItem(3);
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // EXTRA_EMAIL holds a String array of recipients; the first entry must be the app's Email
        // string.
        assertEquals(main.getString(R.string.Email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        shadowOf(main).clickMenuItem(2);
        assertTrue(main.isFinishing());
    }

    @Test
    public void optionsAreSavedAndReadBack() {
        ExtendStudy main = Screens.launch();
        shadowOf(main).clickMenuItem(5);
        SystemOptionsView options = Screens.startNext(main);
        ((Spinner) options.findViewById(R.id.spAutoReadTime)).setSelection(3);
        ((Spinner) options.findViewById(R.id.spSpeechCount)).setSelection(2);
        ((CheckBox) options.findViewById(R.id.cbAutoSpeech)).setChecked(true);
        // Options item 1 stores the choices and closes the screen.
        shadowOf(options).clickMenuItem(1);
        assertTrue(options.isFinishing());
        // Sets the static fields to values other than those chosen, so the next launch passes only
        // if it reads them back from storage.
        SpeechHelper.autoSpeech = false;
        SpeechHelper.speechCount = 1;
        Screens.launch();
        assertTrue(SpeechHelper.autoSpeech);
        // Spinner position 2 of spSpeechCount reads back as a count of 3, and position 3 of
        // spAutoReadTime as 25 under AutoRead.AutoReadTime.
        assertEquals(3, SpeechHelper.speechCount);
        // 15 would show if no time had been stored.
        assertEquals(25, new LocalPrefs(main).getIntOrDefault("AutoRead.AutoReadTime", 15));
        // the options screen shows the stored values again
        shadowOf(main).clickMenuItem(5);
        SystemOptionsView again = Screens.startNext(main);
        // This compares a boxed Integer 25 with the selected item, so it passes only if the
        // spinner's items are Integers.
        assertEquals(25, ((Spinner) again.findViewById(R.id.spAutoReadTime)).getSelectedItem());
        assertTrue(((CheckBox) again.findViewById(R.id.cbAutoSpeech)).isChecked());
    }
}
