/*
 * Downloads a feed as text, parses it into a DOM and wraps each item element in a FeedItem.
 * parseFeed calls parseXml, chooses where to look for items and hands the date format set through
 * setDateFormat to each FeedItem. Failures give an empty or partial list rather than an exception.
 */
package app.feed;

import android.util.Log;

import app.core.dictionary.TextDownloader;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class FeedParser {
    public List parseFeed(String url) {
        List feeds = new ArrayList();

        String body = TextDownloader.download(url);

        // A null or empty download returns the empty list.
        if (body != null && body.length() > 0) {
            try {
                Document dom = parseXml(body.trim());
                // An "<rdf:RDF" root past the first character marks RSS 1.0, whose items are not
                // inside channel, so every item element is taken; otherwise only items under the
                // first channel.
                int pos = body.indexOf("<rdf:RDF");
                NodeList items;
                if(pos > 0){
                    //rss-rdf
                    items = dom.getElementsByTagName("item");
                }else{
                    Element docEle = (Element) dom.getElementsByTagName("channel").item(0);
                    items = docEle.getElementsByTagName("item");
                }

                for (int i = 0; i < items.getLength(); i++) {
                    Element newsItem = (Element) items.item(i);
                    feeds.add(new FeedItem(newsItem, dateFormat));
                }
            } catch (Exception e) {
                // A null dom from parseXml, or a feed without channel, ends here, keeping the
                // items added so far.
                e.printStackTrace();
            }
        }

        return feeds;
    }

    public Document parseXml(String xml) {
        Document dom = null;

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // do not resolve external entities where the parser supports switching them off
        try {
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException ignored) {
        }
        try {
            // Puts back a missing space between the root tag name and its namespace attribute,
            // which would otherwise fail to parse.
            String xml2 = xml.replaceAll("rdf:RDFxmlns:rdf", "rdf:RDF xmlns:rdf");
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource is = new InputSource();
            is.setCharacterStream(new StringReader(xml2));
            dom = db.parse(is);
        } catch (ParserConfigurationException pce) {
            Log.e("Error ParserConf: ", pce.getMessage());
        } catch (SAXException se) {
            Log.e("Error SAX: ", se.getMessage());
        } catch (IOException ioe) {
            Log.e("Error: ", ioe.getMessage());
        }

        // Null when parsing failed; the error has already been logged.
        return dom;
    }

    /**
     * Passed to every FeedItem; FeedSource.setDateFormat keeps it in step with the source's own
     * format.
     */
    private String dateFormat="yyyy-MM-dd";
    public void setDateFormat(String format)
    {
        dateFormat = format;
    }
}
