/*
 * Holds sentence sources keyed 0, 1 and so on, plus the shared results list; fetchNext starts at
 * key 0 and SentenceLoadTask walks the remaining keys, then reports to the banner.
 */
package app.sentence;

import app.banner.BannerLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class SentenceFetcher {
    public SentenceFetcher(BannerLoader banner){
        this.banner = banner;

        sources.put(sources.size(),new LtnSentenceSource());
    }

    BannerLoader banner;
    protected HashMap sources = new HashMap();
    int index = -1;
    ArrayList results = new ArrayList();

    public void fetchNext(){
        if(sources.size() == 0) return;
        index ++;

        new SentenceLoadTask(this).
                execute((SentenceSource) sources.get(index));
    }
}
