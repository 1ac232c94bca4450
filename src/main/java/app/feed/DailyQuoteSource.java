/*
 * Reads the quote feed, keeps up to maxCount recent entries and turns each into a HashMap for the
 * banner, reporting with type "rss". fetch runs on the FeedLoadTask worker thread. It parses the
 * feed and stops at the first entry that is too old. It rewrites the titles of quote posts through
 * fixTitle, cuts script and iframe sections, and appends each result to the shared items list.
 */
package app.feed;

import android.util.Log;

import app.banner.BannerLoader;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

public class DailyQuoteSource extends FeedSource {
    /**
     * For "今日名言" items, replaces the title with the author name found after the first "&#8211"
     * dash. If a second dash follows, its text is added as "name/second".
     */
    private void fixTitle(FeedItem item)
    {
        //今日名言 – Horace<br />&#8211; Speak only of the night you've slept with her, keep the steaminess out</div>\n\r----------\n\r今日名言 – Jennifer E. Smith / 定海神針
        if(!item.getTitle().equals("今日名言")) return;

        // The search works on a copy of the encoded content; the item itself only receives the new
        // title.
        StringBuilder sb  = new StringBuilder(item.get("content:encoded"));
        // Adding 7 skips "&#8211;". When not found, -1+7=6 falls below 7 and the method returns.
        int i2 = sb.indexOf("&#8211") + 7;
        if(i2 < 7) return;

        // s runs from just after the first dash to the content's end minus its last character; the
        // author must end before a "</div" that is not at s's start, or the title stays unchanged.
        String s = sb.substring(i2,sb.length() - 1);

        int i3 = s.indexOf("</div");
        if(i3 <=0) return;

        String name = s.substring(0,i3).trim();
        // If the name still holds a dash, only the text after the last one is kept.
        int i4 = name.lastIndexOf("&#8211") + 7;
        if(i4 >= 7){
            name = name.substring(i4, name.length()).trim();
        }

        // second
        sb.delete(0,i2 + i3);
        i2 = sb.indexOf("&#8211") + 7;
        if(i2 >= 7) {
            s = sb.substring(i2,sb.length() - 1);

            i3 = s.indexOf("<");
            if(i3 > 0) {
                s = s.substring(0,i3).trim();
                i4 = s.lastIndexOf("&#8211") + 7;
                if(i4 >= 7){
                    s = s.substring(i4, s.length()).trim();
                }
                name = String.format("%1$s/%2$s",name,s);
            }
        }

        item.put("title",item.reencode(name));
    }

    @Override
    protected Boolean fetch(String... params) {
        try {
            Log.d("dd", params[0]);
            entries = parser.parseFeed(params[0]);

            // The limit is today moved by daysOffset, written in the dateFormat FeedItem used for
            // pubDate, so a plain string compare orders days for formats like yyyy-MM-dd.
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, daysOffset);
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            String sLimit = sdf.format(cal.getTime());
            int index = -1;
            // Only a fetch of the first configured url gets the title rewrite.
            if(params[0].equals(urls[0])) {
                index = 0;
            }

            Iterator iterator = entries.iterator();
            int count = 0;
            while (iterator.hasNext()) {
                FeedItem item = (FeedItem) iterator.next();
                if(count >= maxCount) break;

                // check date
                if(sLimit.compareTo(item.getPubDate()) >= 0) {
                    break;
                }

                String html = item.get("content:encoded");
                int i = 0;
                switch(index){
                    case 0:
                        fixTitle(item);
                        break;
                    case 1:
                        i = html.indexOf("<!--[if gte mso 9]>");
                        if(i > 0){
                            html = html.substring(0,i);
                        }

                        i = html.indexOf("<span class=\"sqq\">");
                        if(i > 0){
                            html = html.substring(i,html.length());
                        }
                        break;

                }

                html = removeSection(html,"<script","</script>");
                html = removeSection(html,"<iframe ","</iframe>");

                HashMap data = new HashMap();
                data.put("bean_type", item.get("bean_type"));
                data.put("inx", String.valueOf(items.size()));
                data.put("title", item.getTitle());
                data.put("link", item.getLink());
                data.put("pubDate", item.getPubDate());
                data.put("description", item.getDescription());
                data.put("category", item.get("category"));
                data.put("content:encoded", html + "");

                count++;
                items.add(data);
            }
        } catch (Exception ex) {
        }

        // Any exception ends the loop silently; the result is true whenever the list holds any
        // entry.
        return items.size() > 0;
    }

    public DailyQuoteSource(BannerLoader banner)
    {
        super(banner,"rss");
        urls = new String[]{
                "https://www.dailyenglishquote.com/feed/"
        };

    }
}
