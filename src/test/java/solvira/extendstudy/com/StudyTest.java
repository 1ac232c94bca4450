/*
 * Robolectric tests of the study screens: review of read words, the word-card list and the mistake
 * list. Helpers look up a word's row ids by matching the encrypted, hex-encoded name, and word
 * reads the word currently shown. Tests seed state through WordStore and LocalPrefs, then tap
 * buttons and check three things: the word shown, the text recorded by the TextToSpeech shadow and
 * the flags written back. SpeechHelper.autoSpeech and speechCount are static and shared, so each
 * test that sets them turns autoSpeech off again.
 */
package solvira.extendstudy.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import app.core.dictionary.LocalPrefs;
import app.core.dictionary.SpeechHelper;
import app.core.dictionary.WordStore;
import solvira.extendstudy04.free.com.ExtendStudy;
import solvira.extendstudy04.free.com.R;
import solvira.extendstudy04.free.com.Screens;

/** Review, word cards and mistake words. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StudyTest {
    /**
     * The words that review may show after ExamsTest.read marks five words as read.
     */
    static final List<String> FIRST_FIVE = Arrays.asList("apple", "begin", "happy", "house", "kitchen");

    static String word(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.esWordName)).getText().toString();
    }

    static String id(android.app.Activity activity, String word) {
        // Returns, as text, the id of the word's unit row in extendstudy. wordId below returns the
        // wordlist id instead, which is what wordcard rows refer to.
        return String.valueOf(WordsTest.query(activity, "select A._id from extendstudy A inner join wordlist B on B._id=A.wordid"
                + " where A.itemtype=0 and B.wordname=?", SpeechHelper.toHex(WordsTest.encrypt(word))));
    }

    static String wordId(android.app.Activity activity, String word) {
        return String.valueOf(WordsTest.query(activity, "select _id from wordlist where wordname=?",
                SpeechHelper.toHex(WordsTest.encrypt(word))));
    }

    @Test
    public void reviewShowsReadWordsTheirDetailsAndAutoPlays() throws Exception {
        ExtendStudy main = Screens.launch();
        ShadowTextToSpeech speech = Screens.speech();
        ExamsTest.read(main, 5);
        new LocalPrefs(main).putInt(main.getString(R.string.ReviewShowTime1), 1);
        new LocalPrefs(main).putInt(main.getString(R.string.ReviewShowTime2), 1);
        Screens.click(main, R.id.mmReview);
        ReviewWordShow review = Screens.startNext(main);
        assertTrue(FIRST_FIVE.contains(word(review)));
        // Stepping with Up shows the details, which begin with two stars, and raises the shown
        // word's readflag to 2.
        Screens.click(review, R.id.esUp);
        String shown = word(review);
        String details = ((TextView) review.findViewById(R.id.esDescription)).getText().toString();
        assertTrue(details, details.startsWith("★★ "));
        assertEquals(2, WordsTest.query(review, "select readflag from extendstudy where _id=?", id(review, shown)));
        Screens.click(review, R.id.esDown);
        assertTrue(FIRST_FIVE.contains(word(review)));
        Screens.click(review, R.id.btnSpeech);
        assertEquals(word(review), speech.getLastSpokenText());

        // Auto alternates details and a new word, speaking each new word twice
        SpeechHelper.autoSpeech = true;
        SpeechHelper.speechCount = 2;
        int before = speech.getSpokenTextList().size();
        Screens.click(review, R.id.esBtnAuto);
        // With speechCount 2, the first two entries spoken after Auto starts must be the same
        // word.
        Screens.waitFor(() -> speech.getSpokenTextList().size() >= before + 2);
        List<String> spoken = speech.getSpokenTextList();
        assertEquals(spoken.get(before), spoken.get(before + 1));
        Screens.click(review, R.id.esBtnAuto);
        SpeechHelper.autoSpeech = false;
        review.finish();
    }

    @Test
    public void cardsStepDeleteAndSpeak() throws Exception {
        ExtendStudy main = Screens.launch();
        ShadowTextToSpeech speech = Screens.speech();
        WordStore store = new WordStore(main);
        for (String w : Arrays.asList("apple", "begin", "happy")) {
            store.saveWordCard(wordId(main, w));
        }
        store.close();
        SpeechHelper.autoSpeech = true;
        SpeechHelper.speechCount = 2;
        Screens.click(main, R.id.mmEhance);
        EnhanceWordShow cards = Screens.startNext(main);
        assertEquals("apple", word(cards));
        assertTrue(((TextView) cards.findViewById(R.id.esDescription)).getText().toString().contains("蘋果"));
        // auto speech says the card's word twice and shows the card once
        Thread.sleep(3500);
        Screens.idle();
        assertEquals(Arrays.asList("apple", "apple"), speech.getSpokenTextList());
        // Showing the card once with auto speech sets its wordcard readflag to 1.
        assertEquals(1, WordsTest.query(cards, "select readflag from wordcard where wordid=?", wordId(cards, "apple")));
        SpeechHelper.autoSpeech = false;
        Screens.click(cards, R.id.esDown);
        assertEquals("begin", word(cards));
        Screens.click(cards, R.id.btnSpeech);
        assertEquals("begin", speech.getLastSpokenText());
        // Del asks first
        Screens.click(cards, R.id.esDel);
        // The delete happens only after the dialog's positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals(0, WordsTest.query(cards, "select count(*) from wordcard where wordid=?", wordId(cards, "begin")));
        // the cards are read again, least read first, and the position kept
        assertEquals("apple", word(cards));
        Screens.click(cards, R.id.esUp);
        assertEquals("happy", word(cards));
    }

    @Test
    public void mistakesComeHighestFirstAndLoseTheirFlag() throws Exception {
        ExtendStudy main = Screens.launch();
        ShadowTextToSpeech speech = Screens.speech();
        WordStore store = new WordStore(main);
        // Two mistakes for house and one for water put house first, since the highest count comes
        // first.
        store.markMistake(id(main, "house"));
        store.markMistake(id(main, "house"));
        store.markMistake(id(main, "water"));
        store.close();
        new LocalPrefs(main).putInt(main.getString(R.string.MistakeShowTime), 1);
        SpeechHelper.autoSpeech = true;
        SpeechHelper.speechCount = 2;
        Screens.click(main, R.id.mmMistake);
        MistakeWordShow mistakes = Screens.startNext(main);
        assertEquals("house", word(mistakes));
        assertEquals(1, WordsTest.query(mistakes, "select mistakeflag from extendstudy where _id=?", id(mistakes, "house")));
        // auto speech says the word twice and stays on it
        Thread.sleep(3500);
        Screens.idle();
        assertEquals(Arrays.asList("house", "house"), speech.getSpokenTextList());
        assertEquals("house", word(mistakes));
        assertEquals(1, WordsTest.query(mistakes, "select mistakeflag from extendstudy where _id=?", id(mistakes, "water")));
        SpeechHelper.autoSpeech = false;
        // add card keeps the word
        Screens.click(mistakes, R.id.esGoogleDic);
        assertEquals(mistakes.getString(R.string.AddCardOK), ShadowToast.getTextOfLatestToast());
        assertEquals(1, WordsTest.query(mistakes, "select count(*) from wordcard where wordid=?", wordId(mistakes, "house")));
        // Auto moves on at the set time; stopping it ends its loop even when it is started again at once
        Screens.click(mistakes, R.id.esBtnAuto);
        // The thread field holds the running Auto loop. Taking it before two more taps lets the
        // test check that this first loop ends even though Auto is on again.
        Thread stopped = mistakes.thread;
        Screens.click(mistakes, R.id.esBtnAuto);
        Screens.click(mistakes, R.id.esBtnAuto);
        // join waits at most half a second, and the old loop must have ended by then.
        stopped.join(500);
        assertFalse(stopped.isAlive());
        // With MistakeShowTime 1, Auto steps from house to water and back to house, the only two
        // mistake words.
        Screens.waitFor(() -> "water".equals(word(mistakes)));
        Screens.waitFor(() -> !"water".equals(word(mistakes)));
        assertEquals("house", word(mistakes));
        Screens.click(mistakes, R.id.esBtnAuto);
        // Stopping Auto leaves no mistake flag set on any row.
        assertEquals(0, WordsTest.query(mistakes, "select sum(mistakeflag) from extendstudy"));
        assertNotEquals("", mistakes.getString(R.string.EnhanceMsg01));
        // a refresh that auto posted just before the screen stops is dropped with it
        Screens.click(mistakes, R.id.esBtnAuto);
        // The sleep lets Auto post a refresh just before the screen stops. idle then runs the
        // queued work after the stop, and the test passes if that refresh is dropped without
        // error.
        Thread.sleep(1300);
        Screens.stop(mistakes);
        Screens.idle();
    }
}
