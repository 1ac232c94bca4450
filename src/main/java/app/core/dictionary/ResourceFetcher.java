package app.core.dictionary;

/**
 * One online source for a word's download screen.
 */
public interface ResourceFetcher {
    /**
     * @param cachePath folder for the fetched page
     * @param wordParams [0]: word, [1]: target file
     * @return true when the resource was saved
     */
    Boolean fetch(String cachePath, String... wordParams);
}
