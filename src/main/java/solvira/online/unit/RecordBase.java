/*
 * A string-keyed value map whose get turns any stored value into a trimmed string.
 */
package solvira.online.unit;

import java.util.HashMap;

public class RecordBase {
    /**
     * When true, get returns null for a missing key instead of an empty string.
     */
    public boolean nullOnMissing = false;
    private HashMap<String, Object> values = null;

    public RecordBase() {
        values = new HashMap();
        values.put("_id", Integer.valueOf(-1));
    }

    public String get(String key) {
        Object value = values.get(key);
        String str;
        if (value == null) {
            if (nullOnMissing) {
                str = null;
            } else {
                str = "";
            }
        } else {
            // Non-string values go through toString, so an Integer id 7 reads as "7", and " a "
            // reads as "a".
            str = value.toString().trim();
        }
        return str;
    }

    public HashMap<String, Object> getValues() {
        return values;
    }
}
