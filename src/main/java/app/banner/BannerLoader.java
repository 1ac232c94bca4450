/*
 * Fills a scrolling one-line text banner with item titles from sources run one after another.
 * loadBanner checks for a connected network and starts the first feed. Each source answers through
 * onItemsLoaded, which appends its items, rewrites the banner text and picks the next source by
 * the reported type. getItem and getCount read the same accumulated list.
 */
package app.banner;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.feed.DailyQuoteSource;
import app.feed.FeedSource;
import app.feed.TaipeiTimesSource;
import app.sentence.SentenceFetcher;

import java.util.ArrayList;
import java.util.HashMap;

import solvira.extendstudy04.free.com.R;

public class BannerLoader {
    private boolean loading = false;
    /**
     * Every item received so far, in arrival order, each a HashMap keyed "title", "link",
     * "content:encoded" and so on.
     */
    private ArrayList items = new ArrayList<HashMap>();
    private Context context;

    private LinearLayout container;

    public void loadBanner()
    {
        Log.d("dd","getBanner");
        // Does nothing once items have been shown, or while the first feed is still fetching.
        if(loaded || loading) return;

        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean hasConnect = false;
        if (connectivityManager != null) {
            NetworkInfo allNetworkInfo[] = connectivityManager.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                for (int index = 0; index < allNetworkInfo.length; index++) {
                    NetworkInfo networkInfo = allNetworkInfo[index];
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        hasConnect = true;
                        break;
                    }
                }
            }
        }

        // Without any CONNECTED network neither flag changes, so a later call can try again.
        if(!hasConnect) return;

        loading = true;
        FeedSource source = new TaipeiTimesSource(this,context);
        source.setDateFormat(context.getString(R.string.DateFormat));
        // Dates one day back are allowed, with up to three items.
        source.setLimits(-1,3);
        source.fetchUrl(null);
    }


    /**
     * Runs on the main thread from each source's finished task. Null or empty newItems leave the
     * banner as it is, but the next source is still started below.
     */
    public void onItemsLoaded(String itemType, ArrayList newItems)
    {
        Log.d("dd getBanner","result itemType:" + itemType);
        loading = false;
        if(newItems!=null && newItems.size() > 0) {
            Log.d("dd getBanner","result count: " + newItems.size());
            for (int i = 0; i < newItems.size(); i++) {
                items.add(newItems.get(i));
            }
            container.setVisibility(View.VISIBLE);
            container.setSelected(true);

            // The TextView is built only on the first call that has items; later calls reuse child
            // 0 and replace its text.
            if (container.getChildCount() == 0) {
                TextView txtBanner = new TextView(context, null, android.R.attr.textAppearanceMedium);
                if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                    txtBanner.setTextAppearance(context, android.R.style.TextAppearance_Medium);
                }else{
                    txtBanner.setTextAppearance(android.R.style.TextAppearance_Medium);
                }
                txtBanner.setHorizontalFadingEdgeEnabled(true);
                txtBanner.setFadingEdgeLength(10);
                // A marquee scrolls only while the view is selected, which is why both it and the
                // container are set selected.
                txtBanner.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                txtBanner.setMarqueeRepeatLimit(3);
                txtBanner.setSingleLine(true);

                txtBanner.setTextColor(Color.WHITE);
                txtBanner.setFocusableInTouchMode(true);
                txtBanner.setFocusable(true);
                txtBanner.setSelected(true);

                container.addView(txtBanner);
                LinearLayout.LayoutParams llp;
                llp = (LinearLayout.LayoutParams) txtBanner.getLayoutParams();
                llp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                llp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                llp.leftMargin = 15;
                llp.rightMargin = 15;
            }
            TextView textView = (TextView) container.getChildAt(0);
            // Numbers every title so far from 1, e.g. titles A and B give "[1].A [2].B " with a
            // trailing space.
            String titles="";
            for (int i = 0; i < items.size(); i++) {
                HashMap m = (HashMap) items.get(i);
                titles += String.format("[%1$s].%2$s ", i+1, m.get("title"));
            }
            textView.setText(titles);

            loaded = true;
        }

        // The quote feed reports "rss", which starts the sentence fetcher; that fetcher reports
        // "Sentence", which matches neither branch and so ends the chain.
        if("TaipeiTimes".equals(itemType)){
            FeedSource source = new DailyQuoteSource(this);
            source.setDateFormat(context.getString(R.string.DateFormat));
            // Quote feed: at most one item newer than three days back.
            source.setLimits(-3,1);
            source.fetchUrl(null);
        }else if("rss".equals(itemType)) {
            SentenceFetcher fetcher = new SentenceFetcher(this);
            fetcher.fetchNext();
        }
    }
    private boolean loaded = false;

    public BannerLoader(Context context,LinearLayout container){
        this.context = context;
        this.container = container;
    }

    public HashMap getItem(int inx)
    {
        // Indexes at or past the end give null.
        if(items.size() == 0) return null;
        if(inx>= items.size()) return null;
        return (HashMap) items.get(inx);
    }

    public int getCount()
    {
        return items.size();
    }
}
