/*
 * Gets an image for a word from its page on thefreedictionary.com and saves it to the host's
 * targetPath. The host fetches the page into temp.txt under the cache path, and the page is read
 * back as one string without line breaks. It is searched for the first address on img.tfd.com/wn,
 * cut at the next double quote. That address goes to a second host download. Statuses 1, 4 and 3
 * mark the steps, and the result is the image download's outcome, or false.
 */
package app.dictionary;

import app.core.dictionary.ResourceFetcher;
import app.core.dictionary.WordSoundDownloadActivity;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class TheFreeDictionaryFetcher implements ResourceFetcher {

    private WordSoundDownloadActivity host;

    @Override
    public Boolean fetch(String cachePath, String ... wordParams) {
        Boolean result = false;
        host.postSimpleStatus(1);
        String pageUrl = String.format("http://www.thefreedictionary.com/%1$s", wordParams[0]);
        String partialFilePath = String.format("%1$s/temp.txt", cachePath);
        boolean downloadWebPageOK = host.downloadFile(pageUrl, partialFilePath, 1); //html to partialFilePath
        String src = null;
        if (downloadWebPageOK) {
            host.postSimpleStatus(4); //html received
            host.retryCount = 2;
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
                // p > 0 below needs the address to be found and not at the very start of the page.
                int p = sb.indexOf("http://img.tfd.com/wn");
                // The URL is assumed to end at a quote within 200 characters, or before the end of
                // the page; with no quote there, substring throws and the host counts the fetch as
                // failed.
                int q = Math.min(p + 200, sb.length());
                String found = "";
                if  (p > 0) {
                    if (q > p) {
                        found = sb.substring(p, q);
                        // Cuts at the first double quote, so only an address written in double
                        // quotes is picked up. Example: an address at 500 on a 10000-character
                        // page gives the window 500..699, and src runs up to the quote inside it.
                        src = found.substring(0, found.indexOf("\""));
                        // Clearing the buffer drops the page copy once the address is taken.
                        sb.setLength(0);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (src != null) {
                host.postSimpleStatus(3); //html saved download images
                // The target is host.targetPath; wordParams[1] is not read.
                result = host.downloadFile(src, host.targetPath, 3);
            }
        }

        return result;
    }

    public TheFreeDictionaryFetcher(WordSoundDownloadActivity host) {
        this.host = host;
    }

}
