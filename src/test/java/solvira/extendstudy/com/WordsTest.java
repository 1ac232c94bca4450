/*
 * Drives the word-study screens under Robolectric against the seeded database and checks both the
 * views and the extendstudy, wordlist and wordcard rows behind them. Each test launches the main
 * menu through Screens, then walks to the unit list, a unit's word list, the word screen or the
 * extended-word list, acting through clicks, menu item ids and raw touch events. The static
 * helpers hold the shared steps: query reads one integer from the database, openUnit, listOf and
 * openWord navigate and fetch fragments, and encrypt with SpeechHelper.toHex turns a plain word
 * into the form the wordlist name column is compared against. The assertions depend on the seed
 * data's shape, such as two units, fifteen words in the first and apple and begin as its first two
 * rows.
 */
package solvira.extendstudy.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.core.dictionary.WordStore;
import solvira.extendstudy04.free.com.ExtendStudy;
import solvira.extendstudy04.free.com.R;
import solvira.extendstudy04.free.com.Screens;

/** Units, word list, word screen, notes and extended words, on the seed words. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WordsTest {

    /**
     * Opens a WordStore of its own and runs the SQL with bound args, returning column 0 of the
     * first row as an int. The cursor and the store are closed before returning, so tests can call
     * this many times. Callers pass SQL that yields a row, such as an aggregate, since the result
     * of moveToFirst is not checked.
     */
    static int query(Activity activity, String sql, String... args) {
        WordStore store = new WordStore(activity);
        Cursor c = store.getDatabase().rawQuery(sql, args);
        c.moveToFirst();
        int value = c.getInt(0);
        c.close();
        store.close();
        return value;
    }

    /** Opens the word list of the first unit from the main menu. */
    static WordListFargmentActivity openUnit(ExtendStudy main, int row) {
        Screens.click(main, R.id.mmUnit);
        UnitList units = Screens.startNext(main);
        ListView list = units.findViewById(R.id.lsList);
        list.performItemClick(list.getChildAt(row), row, row);
        return Screens.startNext(units);
    }

    /**
     * The word list lives in the fragment tagged "master". openWord fetches the word screen by the
     * tag "detail" in the same activity.
     */
    static UnitWordListFragment listOf(WordListFargmentActivity activity) {
        return (UnitWordListFragment) activity.getSupportFragmentManager().findFragmentByTag("master");
    }

    @Test
    public void unitListShowsEachUnitWithItsCounts() {
        ExtendStudy main = Screens.launch();
        WordStore store = new WordStore(main);
        // The lowest itemtype=0 _id is taken as the first unit's first word. Its id goes to
        // markRead as a string.
        store.markRead(String.valueOf(query(main, "select min(_id) from extendstudy where itemtype=0")));
        store.close();
        Screens.click(main, R.id.mmUnit);
        UnitList units = Screens.startNext(main);
        ListView list = units.findViewById(R.id.lsList);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Unit 1 日常生活", ((TextView) first.findViewById(R.id.tvUnitName)).getText().toString());
        // UnitState is filled with the unit's word count, 15, and its read count, 1.
        assertEquals(String.format(units.getString(R.string.UnitState), "15", "1"),
                ((TextView) first.findViewById(R.id.tvUnitState)).getText().toString());
        // One word read out of 15 is 6.67 percent, and the field shows 6.
        assertEquals("6", ((TextView) first.findViewById(R.id.tvReadPercentage)).getText().toString());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("---", ((TextView) second.findViewById(R.id.tvReadPercentage)).getText().toString());
        // after 30 counted screens the list asks for an interstitial; none loads, none shows
        for (int i = 0; i < 30; i++) {
            app.support.common.AdCounter.count(units);
        }
        units.prepareInterstitialAd();
        assertFalse(units.showAdOnResume);
        // BigAd is read with a default of 0, so this holds both when the key was never written and
        // when it was written as 0.
        assertEquals(0, units.getSharedPreferences("SystemPara", 0).getInt("BigAd", 0));
    }

    @Test
    public void unitsWithoutWordsShowNotInitDb() {
        ExtendStudy main = Screens.launch();
        WordStore store = new WordStore(main);
        // Only word rows (itemtype 0) are removed, so the units remain without words. The list
        // still opens, toasts NotInitDB and sets RESULT_OK.
        store.getDatabase().execSQL("delete from extendstudy where itemtype=0");
        store.close();
        Screens.click(main, R.id.mmUnit);
        UnitList units = Screens.startNext(main);
        assertEquals(units.getString(R.string.NotInitDB), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(units).getResultCode());
        // and with no unit at all the menu says so without opening the list
        store = new WordStore(main);
        store.getDatabase().execSQL("delete from extendstudy");
        store.close();
        // Clears the toast left by the first click, so the next assertion can only pass on a toast
        // raised by the second click.
        ShadowToast.reset();
        Screens.click(main, R.id.mmUnit);
        assertEquals(units.getString(R.string.NotInitDB), ShadowToast.getTextOfLatestToast());
        // A null here means the second click queued no activity at all.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void wordListShowsWordsAndTheRowImageTogglesTheReadMark() {
        ExtendStudy main = Screens.launch();
        WordListFargmentActivity activity = openUnit(main, 0);
        UnitWordListFragment fragment = listOf(activity);
        ListView list = activity.findViewById(R.id.lsList);
        assertEquals(15, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("apple", ((TextView) row.findViewById(R.id.itemText)).getText().toString());
        assertEquals(String.format(activity.getString(R.string.WordState), "0", "0"),
                ((TextView) row.findViewById(R.id.tvWordState)).getText().toString());
        // The description row holds a bullet and the part of speech, then the meaning, each ending
        // in a newline.
        assertEquals("● n.\n蘋果\n", ((TextView) row.findViewById(R.id.tvDesc)).getText().toString());
        // wordList holds one Map per row. Its "_id" string is the extendstudy row whose readstate
        // the image clicks change.
        String id = (String) ((Map) fragment.wordList.get(0)).get("_id");
        // user sort: the image toggles readstate
        shadowOf(activity).clickMenuItem(1);
        // The row view is fetched again after the menu click, so the image click lands on a view
        // built in the new sort mode.
        row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.itemImage).performClick();
        assertEquals(1, query(activity, "select readstate from extendstudy where _id=?", id));
        row.findViewById(R.id.itemImage).performClick();
        // A second click returns readstate from 1 to 0, so the image toggles the mark rather than
        // only setting it.
        assertEquals(0, query(activity, "select readstate from extendstudy where _id=?", id));
    }

    @Test
    public void wordListMenuSortsResetsHidesMeaningsAndHelps() {
        ExtendStudy main = Screens.launch();
        WordListFargmentActivity activity = openUnit(main, 0);
        UnitWordListFragment fragment = listOf(activity);
        ListView list = activity.findViewById(R.id.lsList);
        String unit = "Unit 1 日常生活";
        assertEquals(unit, activity.getTitle().toString());
        // Menu item 1 toggles the sort mode. Each press adds or removes the UserSort suffix in the
        // title.
        shadowOf(activity).clickMenuItem(1);
        assertEquals(unit + " " + activity.getString(R.string.UserSort), activity.getTitle().toString());
        shadowOf(activity).clickMenuItem(1);
        assertEquals(unit, activity.getTitle().toString());

        WordStore store = new WordStore(activity);
        // Every word row gets readflag 3 first, so the reset below shows which rows it leaves
        // alone.
        store.getDatabase().execSQL("update extendstudy set readflag=3 where itemtype=0");
        store.close();
        shadowOf(activity).clickMenuItem(3);
        // After item 3, the rows whose pid is the first itemtype=-1 row sum to 0, while 16 word
        // rows elsewhere keep readflag 3. The reset is limited to the open unit's words.
        assertEquals(0, query(activity, "select sum(readflag) from extendstudy"
                + " where pid=(select min(_id) from extendstudy where itemtype=-1)"));
        assertEquals(16, query(activity, "select count(*) from extendstudy where itemtype=0 and readflag=3"));

        // Item 7 toggles the meaning line. The row is rebuilt after each press to read its new
        // visibility, first GONE, then VISIBLE.
        shadowOf(activity).clickMenuItem(7);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.GONE, row.findViewById(R.id.tvDesc).getVisibility());
        shadowOf(activity).clickMenuItem(7);
        row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvDesc).getVisibility());

        // Item 4 opens the help dialog, whose message is Help_UnitWord.
        shadowOf(activity).clickMenuItem(4);
        assertEquals(activity.getString(R.string.Help_UnitWord),
                shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void dragSortSavesTheNewOrder() {
        ExtendStudy main = Screens.launch();
        WordListFargmentActivity activity = openUnit(main, 0);
        // Item 6 enters drag-sort mode. idle lets the list lay out, so getChildAt can return the
        // first and third rows.
        shadowOf(activity).clickMenuItem(6);
        Screens.idle();
        ListView list = activity.findViewById(R.id.lsList);
        View first = list.getChildAt(0);
        View third = list.getChildAt(2);
        // All touches use an x 10 pixels inside the list's right edge. A press there starts a drag
        // in this mode.
        float x = list.getWidth() - 10;
        long t = android.os.SystemClock.uptimeMillis();
        // a cancelled drag takes its floating row away and moves nothing
        org.robolectric.shadows.ShadowWindowManagerImpl windows = org.robolectric.shadow.api.Shadow.extract(
                activity.getSystemService(android.content.Context.WINDOW_SERVICE));
        // The window count is taken before the press. The floating drag row adds one window, and
        // its removal on cancel is checked against this number.
        int windowCount = windows.getViews().size();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, first.getTop() + 5, 0));
        assertEquals(windowCount + 1, windows.getViews().size());
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_CANCEL, x, third.getTop() + 5, 0));
        assertEquals(windowCount, windows.getViews().size());
        // A full drag from the first row to the third row's top moves apple from position 0 to 2,
        // and begin, which was at 1, becomes first.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, first.getTop() + 5, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, x, third.getTop() + 5, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, x, third.getTop() + 5, 0));
        assertEquals("begin", ((Map) listOf(activity).wordList.get(0)).get("wordname"));
        assertEquals("apple", ((Map) listOf(activity).wordList.get(2)).get("wordname"));
        // Item 2 saves the order. apple's stored wordinx becomes 2, its new position, found by its
        // name in encrypted hex form.
        shadowOf(activity).clickMenuItem(2);
        assertEquals(2, query(activity, "select A.wordinx from extendstudy A inner join wordlist B on B._id=A.wordid"
                + " where A.itemtype=0 and B.wordname=?", app.core.dictionary.SpeechHelper.toHex(encrypt("apple"))));
        assertEquals(activity.getString(R.string.SaveOK), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Encrypts the string's default-charset bytes with SpeechHelper's default cipher. Any
     * exception is rethrown unchecked, so tests need no throws clause. Callers hex the result to
     * match wordlist names.
     */
    static byte[] encrypt(String text) {
        try {
            return app.core.dictionary.SpeechHelper.createEncryptCipherDefault().doFinal(text.getBytes());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void autoReadSpeaksFromTheFirstVisibleRowToTheLast() throws Exception {
        ExtendStudy main = Screens.launch();
        org.robolectric.shadows.ShadowTextToSpeech speech = Screens.speech();
        // These are static fields on SpeechHelper, so they are shared with every later test in the
        // process. autoSpeech is set back to false at the end.
        app.core.dictionary.SpeechHelper.autoSpeech = true;
        app.core.dictionary.SpeechHelper.speechCount = 1;
        WordListFargmentActivity activity = openUnit(main, 0);
        UnitWordListFragment fragment = listOf(activity);
        // Item 5 starts auto-read. The first tick speaks row 0, apple, and selects it, and a
        // second press of item 5 stops it.
        shadowOf(activity).clickMenuItem(5);
        Screens.waitFor(() -> speech.getSpokenTextList().size() == 1);
        assertEquals("apple", speech.getLastSpokenText());
        assertEquals(0, fragment.selectedPosition);
        shadowOf(activity).clickMenuItem(5);
        assertFalse(fragment.autoReading);

        // the ticks after the one on the last row end auto-read
        fragment.adapter.setDescriptionIndex(13);
        fragment.autoReading = true;
        AutoReadHandler ticks = new AutoReadHandler(fragment);
        ticks.sendEmptyMessage(0);
        Screens.waitFor(() -> "cheap".equals(speech.getLastSpokenText()));
        // This second tick comes after "cheap" was spoken. It must end auto-read without speaking,
        // leaving exactly two spoken texts, apple and cheap.
        ticks.sendEmptyMessage(0);
        // The real sleep followed by idle gives any delayed speech or queued message time to land
        // before the counts are checked.
        Thread.sleep(200);
        Screens.idle();
        assertFalse(fragment.autoReading);
        assertEquals(2, speech.getSpokenTextList().size());
        app.core.dictionary.SpeechHelper.autoSpeech = false;
    }

    /**
     * A click on a row shows the word screen in the same activity under the tag "detail". idle
     * runs the pending fragment transaction first, and the result is null if no such fragment
     * exists.
     */
    static WordShowFragment openWord(WordListFargmentActivity activity, int row) {
        ListView list = activity.findViewById(R.id.lsList);
        list.performItemClick(list.getChildAt(row), row, row);
        Screens.idle();
        return (WordShowFragment) activity.getSupportFragmentManager().findFragmentByTag("detail");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The meaning box's text as far as its layout shows it. */
    static String shown(Activity activity) {
        // The view must already be laid out, because TextView.getLayout returns null before then.
        android.text.Layout layout = ((TextView) activity.findViewById(R.id.mwsDescription)).getLayout();
        return layout.getText().subSequence(0, layout.getLineEnd(layout.getLineCount() - 1)).toString();
    }

    static void swipeLeft(View view) {
        long t = android.os.SystemClock.uptimeMillis();
        // The press starts at x 600, y 50 and ends 100 ms later at x 100, y 60. That is a
        // 500-pixel move to the left with 10 pixels of drift, and the idle after it lets the word
        // screen change word.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 600, 50, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 100, 60, 0));
        Screens.idle();
    }

    @Test
    public void wordScreenShowsTheWordItsPagesAndMovesOn() throws Exception {
        ExtendStudy main = Screens.launch();
        org.robolectric.shadows.ShadowTextToSpeech speech = Screens.speech();
        WordListFargmentActivity activity = openUnit(main, 0);
        UnitWordListFragment list = listOf(activity);
        WordShowFragment word = openWord(activity, 0);
        assertEquals("apple", text(activity, R.id.mwsWordName));
        assertEquals("[ˈæpəl]", text(activity, R.id.mwsPhoneData));
        assertEquals("● n.\n蘋果\n", text(activity, R.id.mwsDescription));
        // Opening a word sets readflag 1 on its extendstudy row, found by word.mainWordId.
        assertEquals(1, query(activity, "select readflag from extendstudy where _id=?", word.mainWordId));
        // synonym only: the synonym button shows, the antonym and inflection buttons do not
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mwsB1).getVisibility());
        // INVISIBLE rather than GONE keeps the button's place in the layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.mwsB2).getVisibility());
        // English description and phrase pages
        Screens.click(activity, R.id.mwsBtnEngDesc);
        assertEquals("a round fruit with red, green or yellow skin and firm white flesh", text(activity, R.id.mwsDescription));
        Screens.click(activity, R.id.mwsBtnPhrase);
        assertEquals("the apple of one's eye 掌上明珠", text(activity, R.id.mwsDescription));
        Screens.click(activity, R.id.mwsBtnTWDesc);
        assertEquals("● n.\n蘋果\n", shown(activity));
        // the speaker speaks the word
        Screens.click(activity, R.id.btnSpeech);
        Screens.waitFor(() -> "apple".equals(speech.getLastSpokenText()));
        // add card
        Screens.click(activity, R.id.mwsAddCard);
        assertEquals(activity.getString(R.string.AddCardOK), ShadowToast.getTextOfLatestToast());
        // The card is stored against the word's wordlist id, wId, not the extendstudy id used for
        // readflag.
        assertEquals(1, query(activity, "select count(*) from wordcard where wordid=?", word.wId));
        // the online dictionary opens the meaning download of this word
        Screens.click(activity, R.id.mwsOnlineDic);
        android.content.Intent meaning = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DownloadWordMeaning.class.getName(), meaning.getComponent().getClassName());
        // The download is started for a result, and its "_id" extra is a Map from wId to the
        // word's name.
        assertEquals("apple", ((Map) meaning.getSerializableExtra("_id")).get(word.wId));
        // the synonym button lists the synonyms
        Screens.click(activity, R.id.mwsB1);
        ExtendWordShow synonyms = Screens.startNext(activity);
        ListView rows = synonyms.findViewById(R.id.ewsList);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("fruit", ((Map) rows.getAdapter().getItem(0)).get("wordname"));
        // a swipe moves to the next word and leaves the list's words as they were
        swipeLeft(activity.findViewById(R.id.mwsDescription));
        assertEquals("begin", text(activity, R.id.mwsWordName));
        assertEquals("● v.\n開始\n", shown(activity));
        // begin has no description or phrase of its own
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.mwsBtnEngDesc).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.mwsBtnPhrase).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mwsB2).getVisibility());
        // Moving on by swipe changes only the word screen. The master list's first entry is still
        // apple.
        assertEquals("apple", ((Map) list.wordList.get(0)).get("wordname"));
        // Back returns to a full list
        activity.onBackPressed();
        Screens.idle();
        ListView words = activity.findViewById(R.id.lsList);
        // After Back pops the detail, the list again has 15 rows, each with a wordname.
        assertEquals(15, words.getAdapter().getCount());
        for (int i = 0; i < 15; i++) {
            assertNotNull(((Map) words.getAdapter().getItem(i)).get("wordname"));
        }
    }

    @Test
    public void longPressOnAWordOffersTheDictionaries() {
        ExtendStudy main = Screens.launch();
        WordListFargmentActivity activity = openUnit(main, 0);
        openWord(activity, 0);
        Screens.click(activity, R.id.mwsBtnEngDesc);
        TextView description = activity.findViewById(R.id.mwsDescription);
        long t = android.os.SystemClock.uptimeMillis();
        // touch the first word of "a round fruit ...": the offset is where the word is taken
        description.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN,
                description.getTotalPaddingLeft() + 40, description.getTotalPaddingTop() + 5, 0));
        description.performLongClick();
        android.app.AlertDialog menu = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ListView items = menu.getListView();
        // The long-press menu offers four dictionaries, and the first is Dict02. Picking it starts
        // ACTION_VIEW on a Cambridge Dictionary URL, and only its prefix is checked. The URL is
        // passed as the failure message.
        assertEquals(4, items.getAdapter().getCount());
        assertEquals(activity.getString(R.string.Dict02), ((android.view.MenuItem) items.getItemAtPosition(0)).getTitle().toString());
        items.performItemClick(null, 0, 0);
        android.content.Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString(), page.getDataString().startsWith("https://dictionary.cambridge.org/dictionary/english/"));
    }

    @Test
    public void aNoteIsWrittenShownAndDeleted() {
        ExtendStudy main = Screens.launch();
        WordListFargmentActivity activity = openUnit(main, 0);
        WordShowFragment word = openWord(activity, 0);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.mwsPS).getVisibility());
        // The note is kept as a file at word.notePath. External storage is set to mounted before
        // item 103 opens the editor.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        shadowOf(activity).clickMenuItem(103);
        NoteEdit note = Screens.startNext(activity);
        assertEquals("apple", text(note, R.id.tarWord));
        ((TextView) note.findViewById(R.id.getResult)).setText("My note on apple");
        Screens.click(note, R.id.btnGet);
        assertEquals(note.getString(R.string.SaveOK), ShadowToast.getTextOfLatestToast());
        Screens.click(note, R.id.btnBack);
        // btnBack sets RESULT_OK. returnResult then hands that result to the word screen, which
        // shows the note button.
        assertEquals(Activity.RESULT_OK, shadowOf(note).getResultCode());
        // back on the word screen the note button shows the note
        Screens.returnResult(activity, note);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mwsPS).getVisibility());
        Screens.click(activity, R.id.mwsPS);
        // The note comes back with a trailing newline added after its single line.
        assertEquals("My note on apple\n", text(activity, R.id.mwsDescription));
        // delete after the confirm dialog
        shadowOf(activity).clickMenuItem(105);
        android.app.AlertDialog confirm = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertFalse(new java.io.File(word.notePath).exists());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.mwsPS).getVisibility());
    }

    @Test
    public void extendedWordsSelectAndAddACard() {
        ExtendStudy main = Screens.launch();
        WordListFargmentActivity activity = openUnit(main, 0);
        // Row 1 is begin, and mwsB3 lists its two forms, began and begun, each with its own
        // phonetics and meaning.
        openWord(activity, 1);
        Screens.click(activity, R.id.mwsB3);
        ExtendWordShow forms = Screens.startNext(activity);
        ListView rows = forms.findViewById(R.id.ewsList);
        assertEquals(2, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("began", ((TextView) row.findViewById(R.id.ewrWordName)).getText().toString());
        assertEquals("[bɪˈɡæn]", ((TextView) row.findViewById(R.id.ewrPhoneData)).getText().toString());
        assertEquals("開始（過去式）", ((TextView) row.findViewById(R.id.ewrDesc)).getText().toString());
        // add card needs a selected word
        Screens.click(forms, R.id.ewsAddCard);
        // With no row selected, ewsAddCard only toasts SelectWord and writes nothing.
        assertEquals(forms.getString(R.string.SelectWord), ShadowToast.getTextOfLatestToast());
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Screens.click(forms, R.id.ewsAddCard);
        assertEquals(forms.getString(R.string.AddCardOK), ShadowToast.getTextOfLatestToast());
        // After row 1, begun, is selected, exactly one card exists for it. It is found by joining
        // wordlist on its encrypted hex name.
        assertEquals(1, query(forms, "select count(*) from wordcard C inner join wordlist B on B._id=C.wordid where B.wordname=?",
                app.core.dictionary.SpeechHelper.toHex(encrypt("begun"))));
    }
}
