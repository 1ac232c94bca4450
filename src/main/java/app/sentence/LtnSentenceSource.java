/*
 * Scrapes one bilingual news article with Jsoup. The first entry of the index page's list gives
 * the article link, and the article's body and page title become one entry appended to the
 * caller's list. It runs on the SentenceLoadTask worker thread, where both blocking fetches take
 * place.
 */
package app.sentence;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class LtnSentenceSource implements SentenceSource {
    private String url = "https://features.ltn.com.tw/english";
    private String beanType = "Sentence";

    public boolean loadSentences(ArrayList arr) {
        try {
            Log.d("dd", url);
            Document doc = Jsoup.connect(url).get();
            Elements els1 = doc.select("ul.list");
            Elements els = els1.select("li");

            if(els.size()>0) {
                Element el = els.get(0);

                String html = el.html();
                //<li><a href="//ec.ltn.com.tw/article/breakingnews/2686332"
                String sTag = "href";
                int ix = html.indexOf(sTag);
                // The href must lie past the tag start; adding 6 skips "href=" and its quote,
                // leaving a protocol-relative "//host/path" that gets "https:" in front and is cut
                // at the closing quote.
                if (ix < 2) return false;
                ix += 6;
                String html2 = html.substring(ix, html.length());
                String articleUrl = "https:" + html2;
                articleUrl = articleUrl.substring(0,articleUrl.indexOf("\""));

                doc = Jsoup.connect(articleUrl).get();
                Elements eles = doc.select("div.articlebody");
                // The page title loses a fixed prefix; content is the inner HTML of every
                // articlebody div.
                String title = doc.title().replace("中英對照讀新聞》","");

                HashMap sentence = new HashMap();
                sentence.put("bean_type", beanType);
                sentence.put("inx", String.valueOf(arr.size()));
                sentence.put("title", title);
                sentence.put("description", "");
                sentence.put("link",articleUrl);
                sentence.put("pubDate", "");
                sentence.put("content:encoded", eles.html());
                sentence.put("category","from 自由時報 中英對照讀新聞 ");

                arr.add(sentence);
            }
        }catch(Exception ex){

        }


        // Errors are ignored; returns true whenever arr holds any entry, including entries from
        // earlier sources.
        return arr.size()>0;
    }
}
