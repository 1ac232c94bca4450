/*
 * Reads the common RSS fields of an item element into the KeyValueMap, each from the first text of
 * the first matching descendant.
 */
package app.feed;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Every item is created with bean_type "rss". The key is upper-cased by hand to match what put
 * stores.
 */
public class RssItemBase extends KeyValueMap {
    public RssItemBase() {
        getValues().put("bean_type".toUpperCase().trim(),"rss");
    }

    public RssItemBase(Element node) {
        getValues().put("bean_type".toUpperCase().trim(),"rss");
        put("title", childText(node, "title"));
        put("link", childText(node, "link"));
        put("description", childText(node, "description"));
        put("pubDate", childText(node, "pubDate"));
        put("guid", childText(node, "guid"));
    }
    /**
     * Takes the first element with that tag name anywhere below parent; no match gives a null node
     * and so "".
     */
    public String childText(Element parent,String name){
        NodeList nodes = parent.getElementsByTagName(name);
        Node item = nodes.item(0);
        return nodeText(item);
    }

    /**
     * Returns only the first text or CDATA child, e.g. "A<b>B</b>C" yields "A"; no such child
     * gives "".
     */
    public final String nodeText(Node parent){
        String rtn = "";
        if (parent != null && parent.hasChildNodes()) {
            Node child = parent.getFirstChild();
            while(child != null){

                if(child.getNodeType() == Node.TEXT_NODE ||
                        child.getNodeType() == Node.CDATA_SECTION_NODE) {
                    return child.getNodeValue();
                }
                child = child.getNextSibling();
            }
        }

        return rtn;
    }

    public String getDescription() {
        return get("description");
    }

    public String getLink() {
        return get("link");
    }

    public String getPubDate() {
        return get("pubDate");
    }

    public String getTitle() {
        return get("title");
    }
}
