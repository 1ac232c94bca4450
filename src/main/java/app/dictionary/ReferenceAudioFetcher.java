/*
 * Takes the audio link from a word's page on dictionary.reference.com and downloads it to the
 * target file through the host. The page goes first to temp.img under the folder and is parsed
 * with Jsoup. The href of a .speaker element becomes the address for a second host download. The
 * method returns that download's result, or false if the page could not be fetched.
 */
package app.dictionary;

import app.core.dictionary.ResourceFetcher;
import app.core.dictionary.WordSoundDownloadActivity;
import common.util.SqlStringBuilder;

import java.io.File;
import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class ReferenceAudioFetcher implements ResourceFetcher {

    private WordSoundDownloadActivity host;
    /**
     * download audio from online dictionary
     * @param folderPath dir
     * @param wordParams [0]: word, [1]: targetFile
     * @return result
     */
    @Override
    public Boolean fetch(String folderPath, String ... wordParams) {
        Boolean result = false;
        host.postSimpleStatus(1);
        String pageUrl = String.format("https://dictionary.reference.com/browse/%1$s", wordParams[0]);
        String partialFilePath = SqlStringBuilder.concat(folderPath, "/temp.img");
        boolean downloadWebPageOK = host.downloadFile(pageUrl, partialFilePath, 1); //html to partialFilePath
        String src = null;
        if (downloadWebPageOK) {
            File file = new File(partialFilePath);
            host.postSimpleStatus(4); //html received
            host.retryCount = 2;
            Document d;
            try {
                d = Jsoup.parse(file, "UTF-8");
                Elements parts = d.select(".speaker");
                if (parts != null) {
                    // Elements.attr reads the attribute from the first matched element that has
                    // it, so only one speaker link is used.
                    src = parts.attr("href");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (src != null) {
                host.postSimpleStatus(3); //html saved, download audio
                // Mode 3 is the value every fetcher here passes for the media download, as against
                // 1 for the page.
                result = host.downloadFile(src, wordParams[1], 3);
            }
        }

        return result;
    }

    public ReferenceAudioFetcher(WordSoundDownloadActivity host) {
        this.host = host;
    }
}
