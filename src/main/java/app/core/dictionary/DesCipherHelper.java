/*
 * Builds DES key specs and DES ciphers in ECB mode with PKCS5 padding, turning checked crypto
 * exceptions into unchecked ones.
 */
package app.core.dictionary;

import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES ciphers from an 8-byte key.
 */
public class DesCipherHelper {

    public KeySpec createKeySpec(byte[] key) {
        try {
            // DESKeySpec takes the first 8 bytes and throws for a shorter key, which surfaces here
            // as IllegalArgumentException.
            return new DESKeySpec(key);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public Cipher createEncryptCipher(KeySpec keySpec) {
        return createCipher(keySpec, Cipher.ENCRYPT_MODE);
    }

    public Cipher createCipher(KeySpec keySpec, int mode) {
        try {
            // A new cipher is made on each call; PKCS5 pads to 8-byte blocks, so 3 input bytes
            // give 8 and 8 give 16.
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(keySpec));
            return cipher;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
