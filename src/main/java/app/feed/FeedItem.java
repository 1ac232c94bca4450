/*
 * Builds one feed entry from an RSS item element, on top of the basic fields read by RssItemBase,
 * and stores its values in display form. It adds the encoded content and a joined category string,
 * shortens the description and reformats pubDate into the dateFormat given by FeedParser.
 */
package app.feed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FeedItem extends RssItemBase {

    public FeedItem(Element node,String dateFormat) {
        super(node);
        String html = childText(node, "content:encoded");
        put("content:encoded", reencode(html));

        NodeList catNodes = node.getElementsByTagName("category");
        String categories[] = new String[catNodes.getLength()];

        for (int i = 0; i < catNodes.getLength(); i++) {
            Node catNode = catNodes.item(i);
            categories[i] = nodeText(catNode);
        }

        StringBuffer catBuffer = new StringBuffer();

        if(categories.length > 0){
            catBuffer.append(categories[0]);
            for (int i = 1; i < categories.length; i++) {
                // Categories A, B, C become "A:B,C": a colon after the first, commas after that.
                catBuffer.append((i == 1) ? ":":",");
                catBuffer.append(categories[i]);
            }
        }

        put("category", reencode(catBuffer.toString()));

        //overwrite description for short description
        String desc = getDescription().replaceAll("&#8220;", "“");
        desc = desc.replaceAll("&#8221;", "”");
        desc = desc.replaceAll("&#8211;", "–");
        desc = desc.replaceAll("&#8217;", "'");

        // Longer than 100 characters: keeps 97 plus "...", so the result is at most 100.
        if(desc.length() > 100){
            desc = desc.substring(0, 97);
            desc += "...";
        }
        put("description", reencode(desc));

        //overwrite pubDate for right format
        try {
            String sDate = getPubDate();
            // Parses the RFC 822 style date of RSS; if that fails, pubDate keeps the raw feed
            // text.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);

            Date d = sdf.parse(sDate);
            sdf = new SimpleDateFormat(dateFormat, Locale.US);
            put("pubDate", reencode(sdf.format(d)));
        } catch (Exception ex) {

        }
    }

    public FeedItem() {
    }

}
