/*
 * Robolectric tests of the download screens reached from a word's screen. Setup mounts external
 * storage, then opens the first word of the first unit. Each test starts a download screen from
 * the options menu or the online-dictionary button and waits on its result text. Tests that expect
 * success run inside a LocalWeb try block, which closes it at the end. The failure test opens
 * none, so every source is expected to fail. Saved files are checked at the paths SpeechHelper
 * gives for the word.
 */
package solvira.extendstudy.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import app.core.dictionary.SpeechHelper;
import app.core.dictionary.WordSoundDownloadActivity;
import solvira.extendstudy04.free.com.ExtendStudy;
import solvira.extendstudy04.free.com.LocalWeb;
import solvira.extendstudy04.free.com.R;
import solvira.extendstudy04.free.com.Screens;

/** The word screen's downloads: each tries its sources in order until one succeeds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DownloadTest {
    private WordListFargmentActivity words;

    @Before
    public void openApple() {
        // Set before launch so that the app sees mounted storage when it saves downloads.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ExtendStudy main = Screens.launch();
        words = WordsTest.openUnit(main, 0);
        WordsTest.openWord(words, 0);
    }

    /** Opens a download screen from the word screen's menu. */
    private WordSoundDownloadActivity download(int menuId) {
        // Menu ids 100, 101, 102 and 104 open the sound, syllable, picture and English-description
        // downloads in the tests below. The returned screen is the activity this click started.
        shadowOf(words).clickMenuItem(menuId);
        return Screens.startNext(words);
    }

    private static String result(WordSoundDownloadActivity screen) {
        return ((TextView) screen.findViewById(R.id.getResult)).getText().toString();
    }

    @Test
    public void soundComesFromTheFirstSourceThatHasIt() throws Exception {
        try (LocalWeb web = new LocalWeb()) {
            WordSoundDownloadActivity screen = download(100);
            // The download finishes asynchronously, so the test polls the result text instead of
            // asserting at once.
            Screens.waitFor(() -> result(screen).equals(screen.getString(R.string.DownloadOK)));
            assertEquals("ID3 sample sound of apple", new String(Files.readAllBytes(new File(SpeechHelper.getSpeechPath("apple")).toPath())));
        }
    }

    @Test
    public void syllablesPictureAndEnglishAreSavedAndShown() throws Exception {
        try (LocalWeb web = new LocalWeb()) {
            WordSoundDownloadActivity syllables = download(101);
            Screens.waitFor(() -> result(syllables).equals("ap·ple"));
            assertTrue(new File(SpeechHelper.getSyllablePath("apple")).exists());

            WordSoundDownloadActivity picture = download(102);
            // A picture result is shown as an image span over the first character. So the text
            // starts with a placeholder space and holds one ImageSpan over 0..1.
            Screens.waitFor(() -> result(picture).startsWith(" "));
            Spanned shown = (Spanned) ((TextView) picture.findViewById(R.id.getResult)).getText();
            assertEquals(1, shown.getSpans(0, 1, ImageSpan.class).length);

            WordSoundDownloadActivity english = download(104);
            Screens.waitFor(() -> result(english).contains("a round fruit with firm white flesh"));
            // the word screen shows the picture and the English description
            Screens.returnResult(words, english);
            Spanned description = (Spanned) ((TextView) words.findViewById(R.id.mwsDescription)).getText();
            assertEquals(1, description.getSpans(0, 1, ImageSpan.class).length);
            Screens.click(words, R.id.mwsBtnEngDesc);
            assertEquals("a round fruit with firm white flesh", WordsTest.text(words, R.id.mwsDescription).trim());
        }
    }

    @Test
    public void whenEverySourceFailsTheScreenSaysSo() throws Exception {
        WordSoundDownloadActivity screen = download(101);
        Screens.waitFor(() -> result(screen).equals(screen.getString(R.string.DownloadFail)));
        // With no source reachable, no syllable file is left behind.
        assertTrue(!new File(SpeechHelper.getSyllablePath("apple")).exists());
    }

    @Test
    public void meaningComesFromYahooAndShowsOnTheWordScreen() throws Exception {
        try (LocalWeb web = new LocalWeb()) {
            Screens.click(words, R.id.mwsOnlineDic);
            WordSoundDownloadActivity meaning = Screens.startNext(words);
            Screens.waitFor(() -> result(meaning).equals("apple \n"));
            Screens.returnResult(words, meaning);
            assertEquals("● n.\n★ 1. 蘋果；蘋果樹\nAn apple a day keeps the doctor away.\n譯:一天一蘋果，醫生遠離我。\n\n\n",
                    WordsTest.text(words, R.id.mwsDescription));
            // a word whose page cannot be had is reported as failed
            words.onBackPressed();
            Screens.idle();
            // The fourth word of the unit has no page that can be had, so its result line ends in
            // NG instead of the word's text.
            WordsTest.openWord(words, 3);
            String word = WordsTest.text(words, R.id.mwsWordName);
            Screens.click(words, R.id.mwsOnlineDic);
            WordSoundDownloadActivity failed = Screens.startNext(words);
            // Waiting for the trailing newline catches the line whether it reports success or
            // failure, so the assertion decides the outcome, not the wait.
            Screens.waitFor(() -> result(failed).endsWith("\n"));
            assertEquals(word + " NG\n", result(failed));
        }
    }
}
