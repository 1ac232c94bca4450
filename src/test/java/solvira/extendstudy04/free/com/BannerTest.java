/*
 * Checks the main menu's news banner, the saved news list and the Daily English screen under
 * Robolectric. The feed test runs inside a LocalWeb try block that is closed at its end, while the
 * test run without it expects the banner bar to stay empty and the menu to stay open. Items picked
 * from the banner's number grid open in BannerItemWebView and add one to AdCounter, and RSS items
 * can be saved into BannerStore. The saved list is read back through BannerListFargmentActivity,
 * which pages rows, loads more on scrolling, shows a row in a detail fragment and deletes through
 * a long-press menu.
 */
package solvira.extendstudy04.free.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.dictionary.BannerStore;
import app.support.common.AdCounter;
import solvira.extendstudy.com.BannerItemFragment;
import solvira.extendstudy.com.BannerItemWebView;
import solvira.extendstudy.com.BannerListFargmentActivity;
import solvira.online.unit.OnlineUnitActivity;

/** The news banner of the main menu, its items, the saved news list and Daily English. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    /**
     * The strip is the first child of bannerBar. It is null while the bar has no children, which
     * is the case before any feed text is added.
     */
    private static TextView strip(ExtendStudy main) {
        LinearLayout bar = main.findViewById(R.id.bannerBar);
        return bar.getChildCount() == 0 ? null : (TextView) bar.getChildAt(0);
    }

    @Test
    public void bannerShowsTheFeedsAndAnItemCanBeSaved() throws Exception {
        try (LocalWeb web = new LocalWeb()) {
            ExtendStudy main = Screens.launch();
            // The wait runs until the text holds the last of the five items, so the full string is
            // compared only once every source has arrived.
            Screens.waitFor(() -> strip(main) != null && strip(main).getText().toString().contains("Bilingual headline"));
            assertEquals("[1].Taipei story 1 [2].Taipei story 2 [3].Taipei story 3 [4].Quote of the day"
                    + " [5].Bilingual headline ", strip(main).getText().toString());

            main.findViewById(R.id.bannerBar).performClick();
            PopupWindow popup = shadowOf(Screens.app()).getLatestPopupWindow();
            GridView numbers = popup.getContentView().findViewById(R.id.myGridView);
            assertEquals(5, numbers.getAdapter().getCount());
            long viewsBefore = AdCounter.getCount();
            // Grid position 1 is the second item, "Taipei story 2", and opening it must raise
            // AdCounter by exactly one.
            numbers.performItemClick(null, 1, 1);
            BannerItemWebView item = Screens.startNext(main);
            assertEquals(viewsBefore + 1, AdCounter.getCount());
            assertEquals("from TAIPEI TIMES", ((TextView) item.findViewById(R.id.itemCaption)).getText().toString());
            assertTrue(shadowOf((WebView) item.findViewById(R.id.webpage)).getLastLoadDataWithBaseURL().data
                    .contains("Text of story 2"));
            Screens.click(item, R.id.btnSave);
            assertEquals(item.getString(R.string.SaveOK), ShadowToast.getTextOfLatestToast());
            // Save hides its own button. The stored row then comes first in getBannerList(0, 30).
            assertEquals(View.GONE, item.findViewById(R.id.btnSave).getVisibility());
            BannerStore store = new BannerStore(item);
            assertEquals("Taipei story 2", ((HashMap) store.getBannerList(0, 30).get(0)).get("title"));
            store.close();

            // the bilingual article is not an RSS item: it cannot be saved
            main.findViewById(R.id.bannerBar).performClick();
            numbers = shadowOf(Screens.app()).getLatestPopupWindow().getContentView().findViewById(R.id.myGridView);
            numbers.performItemClick(null, 4, 4);
            BannerItemWebView sentence = Screens.startNext(main);
            assertEquals(View.GONE, sentence.findViewById(R.id.btnSave).getVisibility());
        }
    }

    @Test
    public void withoutNetworkTheStripStaysEmpty() throws Exception {
        ExtendStudy main = Screens.launch();
        // the feeds' hosts answer nothing: each source fails in turn
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(strip(main));
        assertFalse(main.isFinishing());
    }

    @Test
    public void savedNewsListsPagesShowsAndDeletes() throws Exception {
        BannerStore store = new BannerStore(Screens.launch());
        // Adds 35 rows with distinct dates and titles News 1 to News 35.
        for (int i = 1; i <= 35; i++) {
            store.addBanner("2100/01/" + i, "cat", "News " + i, "<p>Body " + i + "</p>");
        }
        store.close();
        BannerListFargmentActivity list = Screens.start(new Intent(Screens.app(), BannerListFargmentActivity.class));
        ListView rows = list.findViewById(R.id.bannerlist);
        // The first page holds 30 of the 35 rows, footer excluded, with News 35 at position 0.
        assertEquals(30, rows.getAdapter().getCount() - rows.getFooterViewsCount());
        assertEquals("News 35", ((HashMap) rows.getItemAtPosition(0)).get("title"));

        // scrolling to the end loads the next rows
        rows.setSelection(29);
        Screens.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return rows.getAdapter().getCount() - rows.getFooterViewsCount() == 35;
        });
        // the list itself was told of the new rows (it throws at its next layout otherwise)
        assertEquals(35, rows.getCount() - rows.getFooterViewsCount());
        assertEquals("News 1", ((HashMap) rows.getItemAtPosition(34)).get("title"));

        // a tap shows the item, Back returns to the list
        rows.performItemClick(null, 0, 0);
        Screens.idle();
        WebView page = list.findViewById(R.id.webpage);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Body 35"));
        list.onBackPressed();
        Screens.idle();
        assertNotNull(list.findViewById(R.id.bannerlist));

        // a detail given its item before it has views shows the item once it opens
        BannerItemFragment detail = new BannerItemFragment();
        // Position 1 is News 34, so the detail must show "Body 34" after it attaches.
        detail.setItem((Map) rows.getItemAtPosition(1));
        list.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, detail, "detail")
                .addToBackStack(null).commit();
        Screens.idle();
        assertTrue(shadowOf((WebView) list.findViewById(R.id.webpage)).getLastLoadDataWithBaseURL().data.contains("Body 34"));
        list.onBackPressed();
        Screens.idle();

        // a long press offers Delete, which removes the row
        ListView again = list.findViewById(R.id.bannerlist);
        assertEquals(35, again.getAdapter().getCount() - again.getFooterViewsCount());
        again.getChildAt(0).performLongClick();
        ListView menu = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(list.getString(R.string.Delete), ((android.view.MenuItem) menu.getItemAtPosition(0)).getTitle().toString());
        // Delete removes News 35 from both the list and the store, leaving News 34 first. The
        // store read uses a limit of 100, above the 34 rows left.
        menu.performItemClick(null, 0, 0);
        Screens.idle();
        assertEquals(34, again.getAdapter().getCount() - again.getFooterViewsCount());
        assertEquals("News 34", ((HashMap) again.getItemAtPosition(0)).get("title"));
        BannerStore left = new BannerStore(list);
        assertEquals(34, left.getBannerList(0, 100).size());
        left.close();
    }

    @Test
    public void dailyEnglishOpensWithItsCaptionAndAnEmptyList() throws Exception {
        ExtendStudy main = Screens.launch();
        Screens.click(main, R.id.mmDailyEnglish);
        OnlineUnitActivity units = Screens.startNext(main);
        assertEquals(units.getString(R.string.onLineUnit), ((TextView) units.findViewById(R.id.itemCaption)).getText().toString());
        // The wait runs until the loading dialog closes. The list then has either no adapter or an
        // empty one.
        Screens.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ListView list = units.findViewById(android.R.id.list);
        assertTrue(list.getAdapter() == null || list.getAdapter().getCount() == 0);
        units.finish();
    }
}
