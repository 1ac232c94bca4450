/*
 * Looks up a batch of words on Yahoo's Taiwan dictionary, one page per word, and stores the parsed
 * parts of speech and meanings in a WordStore keyed by word id. The constructor copies the alias
 * map, whose keys are word ids and whose values are the words searched. fetch walks that copy and,
 * when caching is on, skips ids the store already holds. Each remaining page is downloaded through
 * the host and parsed with Jsoup, and one line per word is appended to the host's errorMessage.
 * The store is opened at the start of fetch and closed at its end, and the shared results list is
 * cleared per word before being filled and saved.
 */
package app.dictionary;

import app.core.dictionary.ResourceFetcher;
import app.core.dictionary.WordSoundDownloadActivity;
import app.core.dictionary.WordStore;
import app.data.model.WordItem;
import common.util.SqlStringBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import solvira.extendstudy04.free.com.R;

public class YahooBatchLookup implements ResourceFetcher {

    /**
     * Copy of the constructor's alias map, from word id to search word.
     */
    private HashMap words;
    private WordSoundDownloadActivity host;
    /**
     * When false, every word is fetched again even if the store already has it.
     */
    private boolean useCache = true;
    /**
     * Reused for every word; holds one WordItem per part of speech until saved.
     */
    private ArrayList<WordItem> results = new ArrayList<>();
    private WordStore store;

    public YahooBatchLookup (WordSoundDownloadActivity host, HashMap aliases, boolean useCache) {
        this.useCache = useCache;
        this.host = host;
        // HashMap.clone is shallow, so later additions to or removals from the caller's map do not
        // change the batch, though the entries are shared.
        this.words = (HashMap) aliases.clone();
    }

    @Override
    public Boolean fetch(String cachePath, String ... wordParams) {
        int total = words.size();
        int index = 0;
        // A new store on each call; it is closed after the loop.
        store = new WordStore(host);

        // HashMap does not keep the insertion order
        //原始的序列會錯亂
        host.postSimpleStatus(1);
        // Unchecked cast: keys and values are taken to be Strings.
        for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) words.entrySet()) {
            String aliasWord = entry.getValue();
            index++;
            host.setStatusText(String.format("(%1$s/%2$s)", index, total));
            // With caching on, an id already in the store is reported as downloaded and skipped,
            // with no request and no pause.
            boolean fetchFromServer = !useCache || !store.hasWordTw(entry.getKey());
            if (!fetchFromServer) {
                host.errorMessage += String.format("%1$s %2$s\n", aliasWord, host.getString(R.string.Downloaded));
                continue;
            }
            String pageUrl = String.format("https://tw.dictionary.search.yahoo.com/search?p=%1$s", aliasWord);
            // Every word reuses the same temp.txt, so each page overwrites the one before.
            String partialFilePath = SqlStringBuilder.concat(cachePath, "/temp.txt");
            boolean downloadWebPageOK = host.downloadFile(pageUrl, partialFilePath, 1); //html to partialFilePath
            boolean processResultFailed = !downloadWebPageOK;
            if (downloadWebPageOK) {
                String wordId = entry.getKey();
                host.postSimpleStatus(4); //html received
                host.retryCount = 2;
                final String resultsClass = "searchCenterMiddle";
                final String fieldToParse = "mt-20";
                final String partOfSpeech = "compTitle";
                final String wordPhrase = "compArticleList";
                results.clear();
                try {
                    Document d = Jsoup.parse(new File(partialFilePath), "UTF-8");
                    // Only .mt-20 blocks inside .searchCenterMiddle are searched; the titles and
                    // article lists below are found within them.
                    Elements parts = d.select("." + resultsClass).select("." + fieldToParse);
                    Elements posNames = parts.select("." + partOfSpeech); //can get the text

                    Elements collections = parts.select("." + wordPhrase); //children hold h4 and span
                    Iterator<Element> iterP = posNames.iterator();
                    int idx = 0;
                    while (iterP.hasNext()) {
                        Element el1 = iterP.next();
                        String posNameOnly = el1.text();
                        WordItem wi = new WordItem(posNameOnly);
                        // Titles and lists are paired by position: the nth title gets the nth
                        // list. A title beyond the last list yields an item with only its name and
                        // a blank line.
                        if (idx < collections.size()) {
                            Element collection = collections.get(idx);
                            Elements children = collection.children();
                            Iterator chIt = children.iterator();
                            while (chIt.hasNext()) {
                                Element coll = (Element) chIt.next();
                                Elements children2 = coll.children();
                                // Each child of a list is one category: its h4 text becomes a
                                // starred line and is recorded as a category.
                                String categoryName = children2.select("h4").text();
                                wi.addLine("★ " + categoryName); //加星號標示類別
                                wi.addCategory(categoryName);
                                Elements collectionSpans = children2.select("span");
                                // Only a pair of spans is read, the first holding the entry text
                                // with the translation inside it. Example: spans "run 跑" and "跑"
                                // give the line "run", then "譯:跑" and a blank line.
                                if (collectionSpans.size() == 2) { //第2個是中文翻譯
                                    String zh = collectionSpans.get(1).text();
                                    String oneWord = collectionSpans.get(0).text();
                                    oneWord = oneWord.replace(zh, "").trim();
                                    wi.addLine(oneWord);
                                    if (zh.length() > 0) {
                                        wi.addLine("譯:" + zh);
                                        wi.addLine("");
                                    }
                                }
                            }
                        }
                        wi.addLine("");
                        results.add(wi);
                        idx++;
                    }

                    if (results.size() > 0) {
                        //replace to keep latest
                        store.deleteWordTw(wordId);
                        store.saveWordTw(wordId, results);
                    } else {
                        // A page that parsed but gave no part of speech counts as a failure.
                        processResultFailed = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    processResultFailed = true;
                }
            }

            // A failed page download, a parse failure or an empty result is marked NG.
            String sub = processResultFailed ? "NG" : "";
            String line = String.format("%1$s %2$s\n", aliasWord, sub);
            host.errorMessage += line;
            try {
                // Pause of 900 ms after each server request; cached words skip it.
                Thread.sleep(900L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        store.close();

        // Always true: per-word failures show only as NG lines in errorMessage.
        return true;
    }
}
