/*
 * Stores string-keyed values for a feed entry and offers an optional charset re-decoding step.
 */
package app.feed;

import java.util.HashMap;
import java.util.Map;

/**
 * Keys are upper-cased and trimmed on put and get, so "pubDate" and "PUBDATE" refer to the same
 * entry.
 */
public class KeyValueMap implements Params {
    private Map values;
    public boolean nullOnMissing = false;

    public KeyValueMap() {
        values = new HashMap();
        convertCharset = false;
        charset = "ISO-8859-1";
    }

    private boolean convertCharset;
    private String charset;
    public String get(String param) {
        param = param.toUpperCase().trim();
        // A missing key gives "" unless nullOnMissing is set, in which case it gives null; present
        // values come back trimmed via toString.
        Object value = getValues().get(param);

        if (value == null)
            if (nullOnMissing)
                return null;
            else
                return "";

        return value.toString().trim();
    }

    public void put(String param,Object value)
    {
        param = param.toUpperCase().trim();
        values.put(param,value);
    }

    /**
     * Returns the backing map itself, so callers writing to it bypass the key normalising in put.
     */
    public Map getValues() {
        return values;
    }

    public String reencode(String s)
    {
        String r = s;
        // The constructor sets this false, so s is returned as is; when it is on, the bytes of s
        // in charset are read again as UTF-8, and s is kept on failure.
        if(convertCharset) {
            try {
                r = new String(s.getBytes(charset), "UTF-8");
            } catch (Exception ex) {

            }
        }
        return r;
    }
}
