/*
 * Shows the items of one unit and opens their content, with interstitial ads between visits.
 * onCreate takes the unit id and title from saved state or the launch extras and starts
 * LoadHeaderTask. A tap on an item runs LoadContentTask, which calls fetchContent. On each resume
 * a loaded interstitial is shown, and a new one is prepared once AdCounter's count differs by at
 * least 30 from the stored BigAd1 value.
 */
package solvira.online.unit;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

import solvira.extendstudy.com.BaseAdActivity;
import solvira.extendstudy04.free.com.R;
import solvira.lib.ui.AmazingListView;
import app.core.dictionary.SpeechHelper;
import app.support.common.AdCounter;

public class UnitItemsActivity extends BaseAdActivity {
    UnitSectionAdapter adapter;
    /**
     * Set by InterstitialListener when a load finishes and read by onResume.
     */
    boolean adLoaded;
    Context context;
    private InterstitialAd interstitialAd = null;
    private String unitId;
    ProgressDialog progressDialog;
    UnitItem selectedItem;
    AmazingListView listView;
    /**
     * URL prefixes indexed by UnitItem.index; the single entry serves index 0.
     */
    int[] itemTitleIds = {R.string.onLineItem0};

    private int bigAdCounter;
    String title;

    public void prepareInterstitial() {
        long currentCount = AdCounter.getCount();
        // An interstitial is only prepared once the counter has moved far enough from the stored value
        if (Math.abs(currentCount - bigAdCounter) >= 30) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(SpeechHelper.keyProvider.getAdUnitId());
            interstitialAd.setAdListener(new InterstitialListener(this));
            loadAd();
        } else {
            adLoaded = false;
            interstitialAd = null;
        }
    }

    public UnitItemsActivity() {
        this.title = "";
        this.unitId = "";
        this.adLoaded = false;
        this.interstitialAd = null;
        this.bigAdCounter = 24;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onlineunit);
        this.context = this;
        // Saved state takes precedence over the launch extras, so a recreated activity keeps the
        // unit it showed.
        if (savedInstanceState == null) savedInstanceState = getIntent().getExtras();
        if ((savedInstanceState != null) && (savedInstanceState.containsKey("unitId"))) {
            this.unitId = savedInstanceState.getString("unitId");
            this.title = savedInstanceState.getString("title");
        }
        this.listView = ((AmazingListView) findViewById(R.id.lsComposer));
        this.listView.setOnItemClickListener(new UnitItemClickListener(this));
        // With no unit id the list stays empty and no progress dialog is shown.
        if ((unitId != null) && (unitId.length() > 0))
            new LoadHeaderTask(this).execute(new String[]{this.unitId});
        // Read after the header task starts, so bigAdCounter replaces the constructor default of 24
        // with the stored "BigAd1" value, or 0 if none.
        SharedPreferences sharedPreferences = getSharedPreferences("SystemPara", Context.MODE_PRIVATE);
        this.bigAdCounter = sharedPreferences.getInt("BigAd1", 0);
    }

    public static void launch(Context activity, String unitId, String title, String source) {
        Intent intent = new Intent(activity, UnitItemsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("unitId", unitId);
        // The source goes on a second line, so title "Unit 1" with source "Site" becomes "Unit
        // 1\nfrom Site".
        bundle.putString("title", title + "\nfrom " + source);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public String fetchContent(String url) {
        String text = "";
        Connection connection = Jsoup.connect(url);
        try {
            // Only the HTML inside elements with class td-post-content is kept, and a page without
            // it counts as a failure.
            text = connection.get().select(".td-post-content").html().trim();
            if (text.length() == 0) {
                return context.getString(R.string.onLineErr);
            }
        } catch (IOException e) {
            e.printStackTrace();
            text = context.getString(R.string.onLineErr);
        }
        return text;
    }

    public void loadAd() {
        // interstitialAd must be non-null here; prepareInterstitial calls this only right after
        // creating it.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad loaded during the previous resume is shown before prepareInterstitial replaces or
        // clears it.
        if (adLoaded) showAd();
        prepareInterstitial();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("unitId", this.unitId);
        outState.putString("title", this.title);
        super.onSaveInstanceState(outState);
    }

    public void showAd() {
        try {
            if (interstitialAd == null) return;
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                // The value saveCount returns for BigAd1 becomes the new baseline for the 30-step
                // check.
                bigAdCounter = AdCounter.saveCount(this, "BigAd1");
            }
        } catch (Exception e) {
            return;
        }
        return;
    }
}
