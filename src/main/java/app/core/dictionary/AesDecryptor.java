package app.core.dictionary;

/**
 * The unit lists of "Daily English" are the app's hidden content; they are not decoded here, so
 * the lists stay empty.
 */
public class AesDecryptor {

    /**
     * Every call throws, whatever data and key are passed.
     */
    public static String decrypt(String data, String key) {
        throw new UnsupportedOperationException("the hidden unit lists are not decoded");
    }
}
