/*
 * Finds the pronunciation MP3 for a word on the Oxford Learner's dictionary page and downloads it
 * to the target file. The host fetches the page into temp.img under the folder. It is read back as
 * one string without line breaks and searched by plain text for the audio address. That address is
 * then passed to a second host download. Status codes 1, 4 and 3 mark the steps in order, and the
 * returned value is the audio download's result, or false if no page or address was found.
 */
package app.dictionary;

import app.core.dictionary.ResourceFetcher;
import app.core.dictionary.WordSoundDownloadActivity;
import common.util.SqlStringBuilder;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class OxfordAudioFetcher implements ResourceFetcher {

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
        String pageUrl = String.format("https://www.oxfordlearnersdictionaries.com/definition/english/%1$s", wordParams[0]);
        String partialFilePath = SqlStringBuilder.concat(folderPath, "/temp.img");
        boolean downloadWebPageOK = host.downloadFile(pageUrl, partialFilePath, 1); //html to partialFilePath
        String src = null;
        if (downloadWebPageOK) {
            host.postSimpleStatus(4); //html received
            host.retryCount = 2;
            // the audio url is held in the data-src-mp3 attribute
            StringBuilder sb = new StringBuilder();
            try {
                BufferedReader reader = new BufferedReader(new FileReader(partialFilePath));
                String line;
                try {
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                } finally {
                    reader.close();
                }
                // +14 skips the 13-character attribute name and one quote. Unlike the Macmillan
                // search, q is the end of the first ".mp3" anywhere on the page, with no quote
                // required after it.
                int p = sb.indexOf("data-src-mp3=") + 14;
                int q = sb.indexOf(".mp3") + 4;
                // p > 20 accepts only an attribute found at index 7 or later, since a missing one
                // gives p = 13. q > p rejects an .mp3 that appears before the attribute. Example:
                // attribute at 300 and first .mp3 at 380 give src = characters 314..383.
                if  (q > p && p > 20) {
                    // The slice is used as is, with no trimming or quote removal.
                    src = sb.substring(p, q);
                    sb.setLength(0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (src != null) {
                host.postSimpleStatus(3); //html saved, download audio
                result = host.downloadFile(src, wordParams[1], 3);
            }
        }

        return result;
    }

    public OxfordAudioFetcher(WordSoundDownloadActivity host) {
        this.host = host;
    }
}
