package app.core.dictionary;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches a page as UTF-8 text, or a file's bytes.
 */
public class TextDownloader {

    /**
     * Returns the body of a GET, or null when the request fails.
     */
    public static String download(String url) {
        byte[] body = fetch(url);
        return body == null ? null : new String(body, StandardCharsets.UTF_8);
    }

    /**
     * Returns the bytes of a GET, or null when the request fails.
     */
    static byte[] fetch(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // 15 s for the connect and for each read, so a stalled server gives null rather than a
            // hang.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestProperty("User-Agent", "Mozilla/5.0");
            // Only 200 counts; every other code, other 2xx included, returns null.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Stops at end of stream, where read returns -1.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (Exception e) {
            // A bad URL, timeout or read error returns null, as a non-200 answer does.
            return null;
        }
    }
}
