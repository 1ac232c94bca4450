package app.feed;

/**
 * Marks a map of named feed values.
 */
public interface Params {
}
