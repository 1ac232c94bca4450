/*
 * Robolectric tests of the three self-tests and of the record the main menu keeps for each day.
 * Helpers set up state directly in the app's databases: read decides which words count as read,
 * and meanings parses the seed file for each word's Chinese meaning. answerIndex finds the button
 * that shows the right meaning, and counts reads a word's correct or mistake column. Each test
 * drives an exam screen through Next, the answer buttons, Check and Back. It then checks button
 * backgrounds, toasts, stored counts, the result intent the screen returns and the testrecord row.
 */
package solvira.extendstudy.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import app.core.dictionary.WordStore;
import solvira.extendstudy04.free.com.ExtendStudy;
import solvira.extendstudy04.free.com.R;
import solvira.extendstudy04.free.com.Screens;

/** The word, listening and spelling tests, and the record that the main menu keeps of them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExamsTest {
    /**
     * The four answer buttons in screen order; answerIndex returns an index into this array.
     */
    static final int[] ANSWERS = {R.id.exB1, R.id.exB2, R.id.exB3, R.id.exB4};

    /** The seed's Chinese meaning of each word. */
    static Map<String, String> meanings() throws Exception {
        Map<String, String> meanings = new HashMap<>();
        // The path is relative to the module, so these tests must run with the module as working
        // directory.
        for (String line : Files.readAllLines(Paths.get("src/main/assets/words.txt"))) {
            String[] f = line.split("\t");
            // Only lines with exactly five tab-separated fields are used. Field 1 is the word and
            // field 4 its meaning, and a later duplicate word replaces the earlier one.
            if (f.length == 5) {
                meanings.put(f[1], f[4]);
            }
        }
        return meanings;
    }

    /** Marks the first count words of the units read. */
    static void read(Activity activity, int count) {
        WordStore store = new WordStore(activity);
        int first = WordsTest.query(activity, "select min(_id) from extendstudy where itemtype=0");
        // The first statement sets readflag on every unit word whose id is below first + count +
        // 20. The second clears it on all but the first count words by id, so every other unit
        // word ends up unread. For example, read(main, 20) followed by read(main, 5) shrinks the
        // read set to five.
        store.getDatabase().execSQL("update extendstudy set readflag=1 where itemtype=0 and _id<?",
                new Object[]{first + count + 20});
        store.getDatabase().execSQL("update extendstudy set readflag=0 where itemtype=0 and _id not in"
                + " (select _id from extendstudy where itemtype=0 order by _id limit ?)", new Object[]{count});
        store.close();
    }

    static int answerIndex(SelfExam exam, Map<String, String> meanings) {
        for (int i = 0; i < 4; i++) {
            // Each answer button puts a line break before the meaning, so matching the ending
            // picks the right button.
            if (((Button) exam.findViewById(ANSWERS[i])).getText().toString().endsWith("\n" + meanings.get(exam.currentWord))) {
                return i;
            }
        }
        throw new AssertionError("no right answer shown");
    }

    static int resId(Button button) {
        // Robolectric records which drawable resource a background was created from, so the tests
        // compare resource ids rather than pixels.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    static int counts(Activity activity, String column, String word) {
        // The join matches wordlist's name column against the word encrypted and then hex-encoded,
        // and takes the column from the word's unit row (itemtype 0).
        return WordsTest.query(activity, "select A." + column + " from extendstudy A inner join wordlist B on B._id=A.wordid"
                + " where A.itemtype=0 and B.wordname=?", app.core.dictionary.SpeechHelper.toHex(WordsTest.encrypt(word)));
    }

    @Test
    public void wordTestScoresEachAnswerAndTheMenuRecordsTheResult() throws Exception {
        Map<String, String> meanings = meanings();
        ExtendStudy main = Screens.launch();
        read(main, 25);
        Screens.click(main, R.id.mmExam);
        SelfExam exam = Screens.startNext(main);
        // a wrong pick turns red, the right answer green
        Screens.click(exam, R.id.exNext);
        String word = exam.currentWord;
        assertEquals(word, ((TextView) exam.findViewById(R.id.exWordName)).getText().toString());
        int right = answerIndex(exam, meanings);
        // (right + 1) % 4 always picks a different button, wrapping from the fourth back to the
        // first.
        Button wrong = exam.findViewById(ANSWERS[(right + 1) % 4]);
        Screens.click(exam, wrong.getId());
        assertEquals(R.drawable.exam_error, resId(wrong));
        assertEquals(R.drawable.exam_ok, resId(exam.findViewById(ANSWERS[right])));
        // The wrong pick writes a mistake at once, so the count is already 1 here.
        assertEquals(1, counts(exam, "mistake", word));
        // a second tap does not score again
        Screens.click(exam, ANSWERS[right]);
        assertEquals(0, counts(exam, "correct", word));
        Screens.click(exam, R.id.exNext);
        word = exam.currentWord;
        Screens.click(exam, ANSWERS[answerIndex(exam, meanings)]);
        assertEquals(1, counts(exam, "correct", word));
        // Next on an unanswered question counts an error
        Screens.click(exam, R.id.exNext);
        // This second Next leaves the third question unanswered, which is the second error. With
        // one right answer the score is 1 of 3, shown as 33.
        Screens.click(exam, R.id.exNext);
        Screens.click(exam, R.id.exBack);
        Screens.returnResult(main, exam);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .endsWith(main.getString(R.string.TestScore) + "33"));
        String today = new java.text.SimpleDateFormat("yyyy/MM/dd").format(new java.util.Date());
        app.core.dictionary.BannerStore store = new app.core.dictionary.BannerStore(main);
        android.database.Cursor c = store.getDatabase().rawQuery(
                "select correct,mistake,score from testrecord where testdate=?", new String[]{today});
        c.moveToFirst();
        // The day's row holds the totals: 1 correct, 2 mistakes and score 33.
        assertEquals("1 2 33", c.getInt(0) + " " + c.getInt(1) + " " + c.getInt(2));
        c.close();
        store.close();

        // a second test the same day adds to the day's row; one with no answers stores nothing
        Screens.click(main, R.id.mmExam);
        SelfExam again = Screens.startNext(main);
        Screens.click(again, R.id.exNext);
        Screens.click(again, ANSWERS[answerIndex(again, meanings)]);
        Screens.click(again, R.id.exBack);
        Screens.returnResult(main, again);
        Screens.click(main, R.id.mmExam);
        SelfExam empty = Screens.startNext(main);
        Screens.click(empty, R.id.exBack);
        // Clearing earlier dialogs means the null check below sees only what the empty test
        // produced.
        ShadowAlertDialog.reset();
        Screens.returnResult(main, empty);
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        store = new app.core.dictionary.BannerStore(main);
        c = store.getDatabase().rawQuery("select count(*),max(correct),max(mistake),max(score) from testrecord", null);
        c.moveToFirst();
        // The second test adds one correct answer, so the same row reads 2 correct, 2 mistakes and
        // score 2 of 4 = 50. The empty test showed no dialog and added no row, so count(*) stays
        // 1.
        assertEquals("1 2 2 50", c.getInt(0) + " " + c.getInt(1) + " " + c.getInt(2) + " " + c.getInt(3));
        c.close();
        store.close();
    }

    @Test
    public void aFailedNextLeavesNothingToScore() throws Exception {
        ExtendStudy main = Screens.launch();
        read(main, 20);
        Screens.click(main, R.id.mmExam);
        SelfExam exam = Screens.startNext(main);
        for (int i = 0; i < 4; i++) {
            Screens.click(exam, R.id.exNext);
        }
        String word = exam.currentWord;
        // Shrinking the read set while the exam is open makes the next Next fail with the
        // MisfitTest toast.
        read(main, 5);
        Screens.click(exam, R.id.exNext);
        assertEquals(exam.getString(R.string.MisfitTest), ShadowToast.getTextOfLatestToast());
        Screens.click(exam, R.id.exB1);
        Screens.click(exam, R.id.exNext);
        // The word left on screen by the failed Next gets neither a correct nor a mistake, even
        // after an answer tap and another Next.
        assertEquals(0, counts(exam, "correct", word) + counts(exam, "mistake", word));
        Screens.click(exam, R.id.exBack);
        // Back still returns the tally: no right answers and four errors.
        assertEquals(0, shadowOf(exam).getResultIntent().getIntExtra(exam.getString(R.string.TestOKCount), -1));
        assertEquals(4, shadowOf(exam).getResultIntent().getIntExtra(exam.getString(R.string.TestErrorCount), -1));
        // the spelling test closes its question too: Check goes
        read(main, 20);
        Screens.click(main, R.id.mmExamPen);
        SelfExamPen pen = Screens.startNext(main);
        for (int i = 0; i < 4; i++) {
            Screens.click(pen, R.id.exNext);
        }
        read(main, 5);
        Screens.click(pen, R.id.exNext);
        assertEquals(pen.getString(R.string.MisfitTest), ShadowToast.getTextOfLatestToast());
        // In the spelling test the failed Next hides Check, so nothing can be checked afterwards.
        assertEquals(android.view.View.INVISIBLE, pen.findViewById(R.id.exCheck).getVisibility());
    }

    @Test
    public void listeningTestSpeaksOnlyTheWordAsked() throws Exception {
        ExtendStudy main = Screens.launch();
        ShadowTextToSpeech speech = Screens.speech();
        read(main, 25);
        // half of the read words have no meaning, so they are passed over as questions
        WordStore store = new WordStore(main);
        android.database.Cursor c = store.getReadWords();
        // Deleting the meaning of every second read word, by cursor position, leaves words that
        // the listening test must pass over.
        for (int i = 0; c.moveToNext(); i++) {
            if (i % 2 == 1) {
                store.deleteWordTw(c.getString(c.getColumnIndex("wordid")));
            }
        }
        c.close();
        store.close();
        Screens.click(main, R.id.mmExamListen);
        SelfExam exam = Screens.startNext(main);
        for (int i = 0; i < 8; i++) {
            Screens.click(exam, R.id.exNext);
            // The word stays hidden until an answer is given, and each Next speaks exactly once:
            // the word asked.
            assertEquals("", ((TextView) exam.findViewById(R.id.exWordName)).getText().toString());
            assertEquals(i + 1, speech.getSpokenTextList().size());
            assertEquals(exam.currentWord, speech.getLastSpokenText());
        }
        // the speaker says it again, and an answer shows the word
        Screens.click(exam, R.id.btnSpeech);
        assertEquals(9, speech.getSpokenTextList().size());
        Screens.click(exam, R.id.exB1);
        assertEquals(exam.currentWord, ((TextView) exam.findViewById(R.id.exWordName)).getText().toString());
    }

    @Test
    public void tooFewReadWordsMakeNoTest() {
        ExtendStudy main = Screens.launch();
        // Nine read words are too few for either test, so the first Next shows MisfitTest.
        read(main, 9);
        Screens.click(main, R.id.mmExam);
        SelfExam exam = Screens.startNext(main);
        Screens.click(exam, R.id.exNext);
        assertEquals(exam.getString(R.string.MisfitTest), ShadowToast.getTextOfLatestToast());
        Screens.click(main, R.id.mmExamPen);
        SelfExamPen pen = Screens.startNext(main);
        // Clearing toasts first makes sure the toast checked is the spelling screen's own.
        ShadowToast.reset();
        Screens.click(pen, R.id.exNext);
        assertEquals(pen.getString(R.string.MisfitTest), ShadowToast.getTextOfLatestToast());
    }

    static int fill(Drawable drawable) {
        // Draws the drawable into a 40x40 bitmap and returns the centre pixel, which is enough for
        // a solid-filled background.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 40, 40);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(20, 20);
    }

    @Test
    public void spellingTestChecksTheTypedWord() throws Exception {
        Map<String, String> meanings = meanings();
        ExtendStudy main = Screens.launch();
        ShadowTextToSpeech speech = Screens.speech();
        read(main, 12);
        Screens.click(main, R.id.mmExamPen);
        SelfExamPen pen = Screens.startNext(main);
        TextView description = pen.findViewById(R.id.exDescription);
        TextView input = pen.findViewById(R.id.exInputWord);
        Screens.click(pen, R.id.exNext);
        assertTrue(description.getText().toString().endsWith("\n" + meanings.get(pen.currentWord)));
        Screens.click(pen, R.id.btnSpeech);
        assertEquals(pen.currentWord, speech.getLastSpokenText());
        // The spaces around the word test that the check ignores them.
        input.setText(" " + pen.currentWord + " ");
        Screens.click(pen, R.id.exCheck);
        // A right answer gives a green fill; the wrong answer below gives 0xFFAA505C.
        assertEquals(0xFF5FAA5C, fill(description.getBackground()));
        Screens.click(pen, R.id.exNext);
        String word = pen.currentWord;
        input.setText("xyz");
        Screens.click(pen, R.id.exCheck);
        assertEquals(0xFFAA505C, fill(description.getBackground()));
        // A wrong answer replaces the input with the right word and adds one mistake to that word.
        assertEquals(word, input.getText().toString());
        assertEquals(1, counts(pen, "mistake", word));
        Screens.click(pen, R.id.exBack);
        // One right and one wrong answer give 1 OK and 1 error in the result intent.
        assertEquals(1, shadowOf(pen).getResultIntent().getIntExtra(pen.getString(R.string.TestOKCount), -1));
        assertEquals(1, shadowOf(pen).getResultIntent().getIntExtra(pen.getString(R.string.TestErrorCount), -1));
    }
}
