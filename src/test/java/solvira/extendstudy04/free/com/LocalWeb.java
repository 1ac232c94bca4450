package solvira.extendstudy04.free.com;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the web sites the app reads: the JVM's hosts file sends their names to this
 * machine, where http (port 80) and https (port 443) serve the sample documents under
 * src/test/resources/web/<host>/<path>; a query becomes "_<query>" at the end of the file name.
 */
public class LocalWeb implements AutoCloseable {
    private final HttpServer http;
    private final HttpsServer https;

    public LocalWeb() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(new FileInputStream("target/test-tls.p12"), "changeit".toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        // Null trust managers and a null random source take the JSSE defaults; the server only
        // needs its own key managers to present its certificate.
        ssl.init(kmf.getKeyManagers(), null, null);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        // A context at "/" matches every request path, so all routing happens in serve.
        http.createContext("/", this::serve);
        https.createContext("/", this::serve);
        http.start();
        https.start();
    }

    private void serve(HttpExchange exchange) throws java.io.IOException {
        // Removes a trailing port, so "news.example:8080" and "news.example" map to the same
        // folder.
        String host = exchange.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "");
        String query = exchange.getRequestURI().getRawQuery();
        Path file = Paths.get("src/test/resources/web", host, exchange.getRequestURI().getPath()
                + (query == null ? "" : "_" + query));
        if (Files.isRegularFile(file)) {
            byte[] body = Files.readAllBytes(file);
            String name = file.toString();
            // The checks run in order on the whole path, host and folders included. A file under a
            // folder named feed is served as XML unless it ends in .png, .gif or .mp3.
            exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") || name.endsWith(".gif")
                    ? "image/png" : name.endsWith(".mp3") ? "audio/mpeg"
                    : name.contains("rss") || name.contains("feed") ? "text/xml; charset=UTF-8" : "text/html; charset=UTF-8");
            // For an empty file body.length is 0, which HttpExchange takes as "chunked, length
            // unknown"; the stream is then closed with nothing written.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } else {
            // A length of -1 tells HttpExchange that no body follows.
            exchange.sendResponseHeaders(404, -1);
        }
        // Ends the exchange; the 404 branch opens no stream, so this close is what finishes it.
        exchange.close();
    }

    @Override
    public void close() {
        // A delay of 0 stops at once, without waiting for open exchanges to finish.
        http.stop(0);
        https.stop(0);
    }
}
