package common.util;

/**
 * Joins text for SQL statements and file paths. The names are aliases of three operations:
 * concat, join and buildPath join their parts; builder, begin and start open a StringBuilder;
 * appendAll appends parts to one.
 */
public class SqlStringBuilder {

    public static String concat(String... parts) {
        return appendAll(new StringBuilder(), parts);
    }

    public static String join(String... parts) {
        return concat(parts);
    }

    public static String buildPath(String folder, String name) {
        return concat(folder, name);
    }

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder begin(String text) {
        return builder(text);
    }

    public static StringBuilder start(String text) {
        return builder(text);
    }

    public static String appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
