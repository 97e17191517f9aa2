/*
 * encryptToBase64 draws a random IV, encrypts the UTF-8 text and joins the IV and ciphertext
 * before Base64-encoding them. decryptFromBase64 reverses this, reading the first 12 bytes as the
 * IV. A key whose UTF-8 form is not 16, 24 or 32 bytes makes the cipher's init throw. Encryption
 * wraps that in an IllegalStateException, while decryption passes it on to the caller.
 */
package sg.raldavan.users.utils.paylah;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM with the UTF-8 bytes of the key text as the key (16 characters give AES-128). The
 * Base64 text (no line breaks) is a fresh 12-byte IV followed by the ciphertext and 16-byte tag.
 */
public class AES {
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    public static String encryptToBase64(String data, String key) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // Each call draws a new IV, so encrypting the same text twice gives different output.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new GCMParameterSpec(TAG_BITS, iv));
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("AES encryption failed", e);
        }
    }

    public static String decryptFromBase64(String data, String key) throws Exception {
        // DEFAULT decoding also accepts Base64 that contains line breaks.
        byte[] in = Base64.decode(data, Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The IV is read straight from the first 12 bytes of the decoded input.
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new GCMParameterSpec(TAG_BITS, in, 0, IV_LENGTH));
        // doFinal checks the tag, so a wrong key or altered data throws instead of returning text.
        return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec secretKey(String key) {
        return new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
    }
}
