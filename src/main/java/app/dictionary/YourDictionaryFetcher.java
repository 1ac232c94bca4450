/*
 * Gets an image for a word from yourdictionary.com. The host saves the page to temp.txt under the
 * cache path, and Jsoup finds img tags inside .image_container. The src of the first one that has
 * one is downloaded to the host's targetPath, and only wordParams[0] is read. Status goes 1, then
 * 4 once the page arrives with retryCount set to 2, then 3 before the image download, whose result
 * is returned.
 */
package app.dictionary;

import app.core.dictionary.ResourceFetcher;
import app.core.dictionary.WordSoundDownloadActivity;

import java.io.File;
import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class YourDictionaryFetcher implements ResourceFetcher {

    private WordSoundDownloadActivity host;

    /**
     * download image from online dictionary
     * @param cachePath where html stored
     * @param wordParams [0]: word
     * @return result
     */
    @Override
    public Boolean fetch(String cachePath, String ... wordParams) {
        Boolean result = false;
        host.postSimpleStatus(1);
        String pageUrl = String.format("http://www.yourdictionary.com/%1$s", wordParams[0]);
        String partialFilePath = String.format("%1$s/temp.txt", cachePath);
        boolean downloadWebPageOK = host.downloadFile(pageUrl, partialFilePath, 1); //html to partialFilePath
        String src = null;
        if (downloadWebPageOK) {
            File file = new File(partialFilePath);
            host.postSimpleStatus(4); //html received
            host.retryCount = 2;
            Document d;
            try {
                d = Jsoup.parse(file, "UTF-8");
                // The second select searches inside the matched containers, so img tags elsewhere
                // on the page are ignored.
                Elements parts = d.select(".image_container").select("img");
                if (parts != null) {
                    // attr takes the src of the first matched img that has one.
                    src = parts.attr("src");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (src != null) {
                host.postSimpleStatus(3); //html saved, download images
                result = host.downloadFile(src, host.targetPath, 3);
            }
        }

        return result;

    }

    public YourDictionaryFetcher(WordSoundDownloadActivity host) {
        this.host = host;
    }
}
