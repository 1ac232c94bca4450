/*
 * Looks up a word on the Cambridge British dictionary page and saves part of that page as text in
 * the target file. The host first saves the page to temp.txt under the cache path. The inner HTML
 * of every div.pos-body block is then extracted, a few markers are stripped, and the rest is
 * written out. The host is shared state: its status is posted before and after the page download,
 * and its retryCount is set to 2 once the page arrives. Its errorMessage is left holding the
 * extracted text, which is empty when nothing was found.
 */
package app.dictionary;

import app.core.dictionary.ResourceFetcher;
import app.core.dictionary.WordSoundDownloadActivity;
import common.util.SqlStringBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class CambridgeFetcher implements ResourceFetcher {

    private WordSoundDownloadActivity host;

    /**
     * save text from online dictionary
     * @param cachePath where html stored
     * @param wordParams [0]: word, [1]: targetFile
     * @return result
     */
    @Override
    public Boolean fetch(String cachePath, String ... wordParams) {
        Boolean result = false;
        host.postSimpleStatus(1);
        String pageUrl = String.format("https://dictionary.cambridge.org/dictionary/british/%1$s", wordParams[0]);
        String partialFilePath = SqlStringBuilder.concat(cachePath, "/temp.txt");
        boolean downloadWebPageOK = host.downloadFile(pageUrl, partialFilePath, 1); //html to partialFilePath
        String resultText = "";
        if (downloadWebPageOK) {
            File file = new File(partialFilePath);
            host.postSimpleStatus(4); //html received
            host.retryCount = 2;
            Document d;
            try {
                d = Jsoup.parse(file, "UTF-8");
                Elements parts = d.select("div.pos-body");
                if (parts != null) {
                    // html() joins the inner HTML of all matched blocks, so several entries end up
                    // in one string; with no match it stays empty.
                    resultText = parts.html();
                }
                // Removes opening h2 tags and every "href=" token, and turns each › into a
                // paragraph tag, so the saved result is an HTML fragment rather than plain text.
                resultText = resultText.replaceAll("<h2>", "").replaceAll("href=", "").replaceAll("›","<p>").trim();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (resultText != null && resultText.length() > 0) {
                try {
                    FileOutputStream source = new FileOutputStream(wordParams[1]);
                    try {
                        // getBytes encodes with the platform default charset, not the UTF-8 used
                        // when parsing.
                        source.write(resultText.getBytes());
                    } finally {
                        source.close();
                    }
                    // Reached only after both write and close finished, so true means the target
                    // file holds the text.
                    result = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Set on every path, so a failed lookup leaves an empty message rather than text from an
        // earlier call.
        host.errorMessage = resultText;
        return result;
    }

    public CambridgeFetcher(WordSoundDownloadActivity host) {
        this.host = host;
    }



}
