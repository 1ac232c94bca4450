/*
 * Robolectric tests that seed the app's databases, open screens from the main menu and check what
 * they show. Sixteen testrecord rows drive the trend chart's summary text, its drawn pixels and
 * the paged record list. Word marks drive the per-unit scores and their bar chart. The pixels
 * helper renders a chart view into a bitmap, saves it as a PNG under target and counts exact
 * colour matches. So a chart test passes only when enough of the expected colour is actually
 * drawn.
 */
package solvira.extendstudy.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.core.dictionary.BannerStore;
import app.core.dictionary.WordStore;
import solvira.extendstudy04.free.com.ExtendStudy;
import solvira.extendstudy04.free.com.R;
import solvira.extendstudy04.free.com.Screens;

/** The study trend chart, the test record list and the unit scores with their bar chart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChartsTest {

    /** Draws a chart host and counts its pixels of the given colour. */
    static int pixels(View chart, int color, String png) throws Exception {
        // The view must already be laid out; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Matches are exact ARGB values, so anti-aliased edge pixels in blended colours are not
        // counted.
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == color) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void trendChartDrawsTheDailyScoresAndItsText() throws Exception {
        ExtendStudy main = Screens.launch();
        BannerStore store = new BannerStore(main);
        // These sixteen scores sum to 985, so their mean is 985/16 = 61.5625, shown as 61.6. Their
        // population standard deviation is 24.6, from a variance of about 605.4.
        int[] scores = {40, 60, 80, 100, 70, 90, 50, 65, 75, 85, 95, 55, 45, 35, 25, 15};
        for (int i = 0; i < scores.length; i++) {
            ContentValues row = new ContentValues();
            // Day numbers are zero-padded so that text order matches day order.
            row.put("testdate", String.format("2100/01/%02d", i + 1));
            row.put("correct", scores[i]);
            row.put("mistake", 100 - scores[i]);
            row.put("score", scores[i]);
            store.getDatabase().insert("testrecord", null, row);
        }
        store.close();
        Screens.click(main, R.id.mmStudyLine);
        SelfExamChart chart = Screens.startNext(main);
        // The chart is built asynchronously, so waiting for a child in the chart container keeps
        // the description from being read too early.
        Screens.waitFor(() -> ((LinearLayout) chart.findViewById(R.id.chart)).getChildCount() > 0);
        Screens.idle();
        assertEquals(String.format(chart.getString(R.string.AnalysisValue), "2100/01/01", "2100/01/16", "61.6", "24.6"),
                ((TextView) chart.findViewById(R.id.secChartDesc)).getText().toString());
        assertTrue(pixels(chart.findViewById(R.id.chart), 0xFF25D9DC, "target/trend-chart.png") > 100);

        // the record list, 14 rows a page
        Screens.click(chart, R.id.secBtnList);
        SelfExamList list = Screens.startNext(chart);
        ListView rows = list.findViewById(R.id.lsList);
        Screens.waitFor(() -> rows.getAdapter() != null);
        // Sixteen rows at fourteen a page give a first page of 14, newest first, and a second page
        // holding the 2 oldest. Up is disabled on the first page and Down on the last.
        assertEquals(14, rows.getAdapter().getCount());
        assertEquals("2100/01/16", ((Map) rows.getAdapter().getItem(0)).get("testdate"));
        assertFalse(list.findViewById(R.id.selUp).isEnabled());
        Screens.click(list, R.id.selDown);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("2100/01/01", ((Map) rows.getAdapter().getItem(1)).get("testdate"));
        assertFalse(list.findViewById(R.id.selDown).isEnabled());
        Screens.click(list, R.id.selUp);
        assertEquals(14, rows.getAdapter().getCount());
    }

    @Test
    public void unitScoresListEachUnitAndDrawTheirBars() throws Exception {
        ExtendStudy main = Screens.launch();
        WordStore words = new WordStore(main);
        // Two correct marks on the unit's first word and one mistake on the word two ids later
        // give 2 of 3. That shows as 66, so the fraction is cut rather than rounded.
        String first = String.valueOf(WordsTest.query(main, "select min(_id) from extendstudy where itemtype=0"));
        words.markCorrect(first);
        words.markCorrect(first);
        words.markMistake(String.valueOf(Integer.parseInt(first) + 2));
        words.close();
        Screens.click(main, R.id.mmStudyLine);
        SelfExamChart chart = Screens.startNext(main);
        Screens.click(chart, R.id.secBtnUnit);
        SelfExamUnitList units = Screens.startNext(chart);
        ListView rows = units.findViewById(R.id.lsList);
        Screens.waitFor(() -> rows.getAdapter() != null);
        Screens.idle();
        assertEquals("1: Unit 1 日常生活", ((Map) rows.getAdapter().getItem(0)).get("wordname"));
        assertEquals("66", ((Map) rows.getAdapter().getItem(0)).get("score"));
        // The second row's unit has no marks, so its score shows as dashes.
        assertEquals("---", ((Map) rows.getAdapter().getItem(1)).get("score"));
        assertTrue(pixels(units.findViewById(R.id.seulChart), Color.GREEN, "target/unit-chart.png") > 100);
    }
}
