/*
 * Reads the news feed and, for each of up to maxCount entries, downloads the linked article page
 * and keeps a cut of its HTML as content. Entries are stored as HashMaps in the shared items list
 * and reported with type "TaipeiTimes", which makes BannerLoader start the quote feed next. fetch
 * runs on the worker thread, so the page downloads happen there.
 */
package app.feed;

import android.content.Context;
import android.util.Log;

import app.banner.BannerLoader;
import app.core.dictionary.TextDownloader;

import java.util.HashMap;
import java.util.Iterator;

public class TaipeiTimesSource extends FeedSource {
    @Override
    protected Boolean fetch(String... params) {
        try{
            entries = parser.parseFeed(params[0]);
            Iterator iterator = entries.iterator();
            int count = 0;
            while (iterator.hasNext()) {
                FeedItem item = (FeedItem) iterator.next();
                // Returning true here skips the final size check; there is no date filter, so the
                // first maxCount entries are taken.
                if(count >= maxCount) return true;

                String title = item.getTitle();

                Log.d("dd","data:" + title);
                // Only the column titled "Everyday English" is given the "daily" extraction.
                boolean isEveryday = title.toUpperCase().equals("EVERYDAY ENGLISH");

                // One extra download per entry; an empty string comes back when the page or its
                // markers are missing.
                String html = extractBody(item.getLink(),isEveryday);
                HashMap data = new HashMap();
                data.put("bean_type", item.get("bean_type"));
                data.put("inx", String.valueOf(items.size()));
                data.put("title", title);
                data.put("link", item.getLink());
                data.put("pubDate", item.getPubDate());
                data.put("description", item.getDescription());
                data.put("content:encoded", html);
                data.put("category","from TAIPEI TIMES");

                items.add(data);

                count++;
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return items.size() > 0;
    }

    public String extractBody(String url,boolean isDaily)
    {
        String body ="";
        String s = TextDownloader.download(url);
        if(s == null || s.length() == 0) return body;

        StringBuilder sb = new StringBuilder(s);

        try {
            // The kept section lies between these two markers; a start at 0, or an end not after
            // the start, gives an empty body.
            int i1 = sb.indexOf("<div id=\"front_boxd\">");
            int i2 = sb.indexOf("<!--end front_boxb-->");
            if (i1 <= 0 || i2 <= i1) return body;


            String source = sb.substring(i1,i2);
            sb.setLength(0);

            if(isDaily) {
                // Keeps from the text div to the section end; without that div, substring(-1)
                // throws and the catch returns the empty body.
                int newStart = source.indexOf("<div class=\"text\">");
                body = source.substring(newStart, source.length());

            }else {
                // Strips each opening <a ...> tag, keeping the link text. The loop ends once no
                // closed "<a href" tag remains past position 0.
                do {
                    i1 = source.indexOf("<a href");
                    i2 = source.indexOf(">", i1);
                    if (i1 > 0 && i2 > i1) {
                        sb = new StringBuilder(source);

                        sb.delete(i1, i2 + ">".length());
                        source = sb.toString();
                        sb.setLength(0);
                    }
                }
                while (i1 > 0 && i2 > i1);

                // Demotes headings and prefixes each image src with the site's address.
                source = source.replaceAll("<h1", "<h2");

                source = source.replaceAll("<img src=\"", "<img src=\"http://www.taipeitimes.com/");

                body = source;
            }
        } catch (Exception ex) {
        }

        return body;
    }

    public TaipeiTimesSource(BannerLoader banner,Context context)
    {
        super(banner,"TaipeiTimes");

        urls = new String[]{
                "http://www.taipeitimes.com/xml/lang.rss"
        };
    }
}
