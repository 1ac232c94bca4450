/*
 * Pulls an image for a word from its page on dictionary.sina.com.hk and saves it to the host's
 * targetPath, not to a path from wordParams. The host stores the page in temp.txt under the cache
 * path. It is read back with line breaks removed and searched for an img tag whose source starts
 * with /kingsoft/image. That relative source is joined to the site address for a second download,
 * whose outcome is returned, or false.
 */
package app.dictionary;

import app.core.dictionary.ResourceFetcher;
import app.core.dictionary.WordSoundDownloadActivity;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class SinaDictionaryFetcher implements ResourceFetcher {

    private WordSoundDownloadActivity host;

    @Override
    public Boolean fetch(String cachePath, String ... wordParams) {
        Boolean result = false;
        host.postSimpleStatus(1);
        String pageUrl = String.format("http://dictionary.sina.com.hk/p/word/%1$s", wordParams[0]);
        String partialFilePath = String.format("%1$s/temp.txt", cachePath);
        boolean downloadWebPageOK = host.downloadFile(pageUrl, partialFilePath, 1);
        String src = null;
        if (downloadWebPageOK) {
            host.postSimpleStatus(4);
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
                int p = 0;
                final String mainWord = "<img src=\"/kingsoft/image";
                // The text <img src=" is 10 characters, so +10 puts p on the leading slash of the
                // path; with no match indexOf is -1 and p becomes 9.
                p = sb.indexOf(mainWord) + 10;
                // Takes the text from p up to and including the first ".gif"; a missing ".gif"
                // yields an empty slice.
                int g = sb.indexOf(".gif", p);
                src = g < 0 ? "" : sb.substring(p, g + 4);

                // p > 10 keeps only a tag found past index 0. A page without the tag can still
                // yield a non-empty slice from a .gif elsewhere, and that case is dropped here
                // too.
                if  (p > 10 && src.length() > 0) {
                    sb.setLength(0);
                } else {
                    src = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (src != null) {
                host.postSimpleStatus(3); //html saved, download images, 3: download image
                result = host.downloadFile(String.format("http://dictionary.sina.com.hk%1$s", src), host.targetPath, 3);
            }
        }

        return result;

    }

    public SinaDictionaryFetcher (WordSoundDownloadActivity host) {
        this.host = host;
    }

}
