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

    static UnitWordListFragment listOf(WordListFargmentActivity activity) {
        return (UnitWordListFragment) activity.getSupportFragmentManager().findFragmentByTag("master");
    }

    @Test
    public void unitListShowsEachUnitWithItsCounts() {
        ExtendStudy main = Screens.launch();
        WordStore store = new WordStore(main);
        store.markRead(String.valueOf(query(main, "select min(_id) from extendstudy where itemtype=0")));
        store.close();
        Screens.click(main, R.id.mmUnit);
        UnitList units = Screens.startNext(main);
        ListView list = units.findViewById(R.id.lsList);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Unit 1 日常生活", ((TextView) first.findViewById(R.id.tvUnitName)).getText().toString());
        assertEquals(String.format(units.getString(R.string.UnitState), "15", "1"),
                ((TextView) first.findViewById(R.id.tvUnitState)).getText().toString());
        assertEquals("6", ((TextView) first.findViewById(R.id.tvReadPercentage)).getText().toString());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("---", ((TextView) second.findViewById(R.id.tvReadPercentage)).getText().toString());
    }

    @Test
    public void unitsWithoutWordsShowNotInitDb() {
        ExtendStudy main = Screens.launch();
        WordStore store = new WordStore(main);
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
        ShadowToast.reset();
        Screens.click(main, R.id.mmUnit);
        assertEquals(units.getString(R.string.NotInitDB), ShadowToast.getTextOfLatestToast());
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
        assertEquals("● n.\n蘋果\n", ((TextView) row.findViewById(R.id.tvDesc)).getText().toString());
        String id = (String) ((Map) fragment.wordList.get(0)).get("_id");
        // user sort: the image toggles readstate
        shadowOf(activity).clickMenuItem(1);
        row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.itemImage).performClick();
        assertEquals(1, query(activity, "select readstate from extendstudy where _id=?", id));
        row.findViewById(R.id.itemImage).performClick();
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
        shadowOf(activity).clickMenuItem(1);
        assertEquals(unit + " " + activity.getString(R.string.UserSort), activity.getTitle().toString());
        shadowOf(activity).clickMenuItem(1);
        assertEquals(unit, activity.getTitle().toString());

        WordStore store = new WordStore(activity);
        store.getDatabase().execSQL("update extendstudy set readflag=3 where itemtype=0");
        store.close();
        shadowOf(activity).clickMenuItem(3);
        assertEquals(0, query(activity, "select sum(readflag) from extendstudy"
                + " where pid=(select min(_id) from extendstudy where itemtype=-1)"));
        assertEquals(16, query(activity, "select count(*) from extendstudy where itemtype=0 and readflag=3"));

        shadowOf(activity).clickMenuItem(7);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.GONE, row.findViewById(R.id.tvDesc).getVisibility());
        shadowOf(activity).clickMenuItem(7);
        row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvDesc).getVisibility());

        shadowOf(activity).clickMenuItem(4);
        assertEquals(activity.getString(R.string.Help_UnitWord),
                shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void dragSortSavesTheNewOrder() {
        ExtendStudy main = Screens.launch();
        WordListFargmentActivity activity = openUnit(main, 0);
        shadowOf(activity).clickMenuItem(6);
        Screens.idle();
        ListView list = activity.findViewById(R.id.lsList);
        View first = list.getChildAt(0);
        View third = list.getChildAt(2);
        float x = list.getWidth() - 10;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, first.getTop() + 5, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, x, third.getTop() + 5, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, x, third.getTop() + 5, 0));
        assertEquals("begin", ((Map) listOf(activity).wordList.get(0)).get("wordname"));
        assertEquals("apple", ((Map) listOf(activity).wordList.get(2)).get("wordname"));
        shadowOf(activity).clickMenuItem(2);
        assertEquals(2, query(activity, "select A.wordinx from extendstudy A inner join wordlist B on B._id=A.wordid"
                + " where A.itemtype=0 and B.wordname=?", app.core.dictionary.SpeechHelper.toHex(encrypt("apple"))));
        assertEquals(activity.getString(R.string.SaveOK), ShadowToast.getTextOfLatestToast());
    }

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
        app.core.dictionary.SpeechHelper.isReady = true;
        app.core.dictionary.SpeechHelper.selectedIndex = 1;
        WordListFargmentActivity activity = openUnit(main, 0);
        UnitWordListFragment fragment = listOf(activity);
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
        ticks.sendEmptyMessage(0);
        Thread.sleep(200);
        Screens.idle();
        assertFalse(fragment.autoReading);
        assertEquals(2, speech.getSpokenTextList().size());
        app.core.dictionary.SpeechHelper.isReady = false;
    }
}
