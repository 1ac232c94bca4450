/*
 * Fetches a word's Merriam-Webster page through the host into temp.txt under the cache path. It
 * takes the text of the first .word-syllables element and writes it to the target file when it
 * differs from the word itself. The host's status is posted before and after the page download,
 * and its retryCount is set to 2 once the page arrives. Its errorMessage is left holding the
 * syllable text, or is empty when none was found.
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

/**
 * dictionary name: merriam-webster, download syllables if possible
 */
public class MerriamWebsterFetcher implements ResourceFetcher {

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
        String pageUrl = String.format("https://www.merriam-webster.com/dictionary/%1$s", wordParams[0]);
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
                Elements parts = d.select(".word-syllables");
                // Only the first match is used, even if the page marks syllables in several
                // places.
                if (parts != null && !parts.isEmpty()) {
                    resultText = parts.first().text();
                }
            } catch (IOException e) {
            }
            // The case-insensitive comparison skips words whose syllable form adds nothing. "Cat"
            // against "cat" writes nothing and returns false, while "example" against "ex-am-ple"
            // is saved.
            if (resultText != null && resultText.length() > 0 && !wordParams[0].toLowerCase().equals(resultText.toLowerCase())) {
                try {
                    FileOutputStream source = new FileOutputStream(wordParams[1]);
                    try {
                        // getBytes encodes with the platform default charset.
                        source.write(resultText.getBytes());
                    } finally {
                        source.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // True here means the page gave syllable text that differs from the word.
                result = true;
            }
        }

        host.errorMessage = resultText;
        return result;
    }

    public MerriamWebsterFetcher(WordSoundDownloadActivity host) {
        this.host = host;
    }


}
