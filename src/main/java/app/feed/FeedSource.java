/*
 * Base for feed readers that fetch a list of urls one at a time and hand their collected items to
 * a BannerLoader. fetchUrl starts a FeedLoadTask, and its completion calls continueFetch, which
 * either fetches the next url or reports the items with this source's type.
 */
package app.feed;

import app.banner.BannerLoader;

import java.util.ArrayList;
import java.util.List;

public abstract class FeedSource {
    private String type = "rss";
    protected BannerLoader banner;
    protected String[] urls;
    /**
     * -1 until fetchUrl is called with no url; after that, the position in urls.
     */
    private int index = -1;

    protected int maxCount = 1;
    protected int daysOffset = -3;
    protected String dateFormat = "yyyy-MM-dd";

    public FeedSource(BannerLoader banner,String type) {
        this.banner = banner;
        this.type = type;
    }

    abstract Boolean fetch(String... params);

    ArrayList items = new ArrayList();

    FeedParser parser = new FeedParser();
    List entries = new ArrayList();

    /**
     * Cuts from the first p1 through the end of the first p2, and repeats, e.g.
     * "a<script>x</script>b" becomes "ab". It stops when p2 does not follow p1 or when p1 sits at
     * position 0.
     */
    public String removeSection(String input,String p1,String p2)
    {
        String output=input;
        while (true) {
            int i1 = output.indexOf(p1);
            int i2 = output.indexOf(p2);
            if (i2 > i1 && i1 > 0) {
                output = output.substring(0, i1) + output.substring(i2 + p2.length(), output.length());
            }else{
                break;
            }
        }
        return output;
    }

    protected void continueFetch()
    {
        // A direct url leaves index at -1, so only that one url is fetched before the report.
        if(index != -1) {
            index ++;
            if(index < urls.length) {
                new FeedLoadTask(this).execute(urls[index]);
                return;
            }
        }
        banner.onItemsLoaded(type,items);
    }

    protected void onStart() {

    }

    public void setLimits(int offset,int maxCount)
    {
        this.maxCount = maxCount;
        this.daysOffset = offset;
    }

    public void fetchUrl(String url) {
        if(url == null || url.length() == 0) {
            index++;
            url = urls[index];
        }
        new FeedLoadTask(this).
                execute(url);
    }

    public void setDateFormat(String format){
        dateFormat = format;
        parser.setDateFormat(dateFormat);
    }
}
