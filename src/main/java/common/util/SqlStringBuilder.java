package common.util;

/**
 * Joins text for SQL statements and file paths: concat joins its parts, builder opens a
 * StringBuilder and appendAll appends parts to one.
 */
public class SqlStringBuilder {

    public static String concat(String... parts) {
        return appendAll(new StringBuilder(), parts);
    }

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    /**
     * Parts are appended in order and stay in the builder, so later appends to it continue after
     * this text.
     */
    public static String appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
