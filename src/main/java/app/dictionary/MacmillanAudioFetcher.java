/*
 * Finds the pronunciation MP3 for a word on the Macmillan British dictionary page and downloads it
 * to the target file. The host first fetches the page into temp.img under the folder. The page is
 * read back as one string with line breaks dropped and scanned by plain text search for the audio
 * address. A second host download then fetches that address. Status 1, 4 and 3 are posted in that
 * order as the steps advance, and the method returns the audio download's result, or false if the
 * page or the address could not be got.
 */
package app.dictionary;

import app.core.dictionary.ResourceFetcher;
import app.core.dictionary.WordSoundDownloadActivity;
import common.util.SqlStringBuilder;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MacmillanAudioFetcher implements ResourceFetcher {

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
        String pageUrl = String.format("https://www.macmillandictionary.com/dictionary/british/%1$s", wordParams[0]);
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
                // The attribute name is 13 characters, so +14 also skips the opening quote; a
                // missing name gives indexOf -1 and p = 13. q stops just after the first ".mp3"
                // followed by a double quote, which leaves that quote out. Example: name at 100
                // and ".mp3\"" at 150 give the slice 114..153.
                int p = sb.indexOf("data-src-mp3=") + 14;
                int q = sb.indexOf(".mp3\"") + 4;
                // p > 14 rejects a missing attribute and one at index 0; q > p rejects an .mp3
                // found before the attribute.
                if  (q > p && p > 14) {
                    // Any single quotes left inside the slice are removed, along with surrounding
                    // whitespace.
                    src = sb.substring(p, q).trim().replaceAll("'","");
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

    public MacmillanAudioFetcher(WordSoundDownloadActivity host) {
        this.host = host;
    }
}
