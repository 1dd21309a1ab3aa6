/*
 * encrypt draws a fresh 16-byte IV and seals the UTF-8 text with AES-CBC and PKCS5 padding. It
 * then packs the IV and the cipher text into one Base64 string without line breaks. decrypt splits
 * that string at byte 16 and reverses the steps. Both derive the AES key from the key string in
 * the same way, so a value opens only with the string it was sealed with.
 */
package app.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of stored values: the result is Base64 of a random IV followed by the cipher
 * text, so the same value encrypts differently each time and decrypts back with the same key.
 */
public class CryptoUtil {
    /**
     * Returns a fixed string that callers pass as the key argument.
     */
    public static String getKey() {
        return "com.valrira.chpc.prefs";
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        // The AES key is the first 16 bytes of the SHA-256 digest of the key string, so a key
        // string of any length gives a 128-bit key.
        byte[] raw = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(raw, 0, 16, "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    public static String encrypt(String key, String text) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        byte[] sealed = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
        // For example, 5 bytes of text pad to one 16-byte block, so out holds 32 bytes, which
        // Base64 writes as 44 characters.
        byte[] out = new byte[16 + sealed.length];
        System.arraycopy(iv, 0, out, 0, 16);
        System.arraycopy(sealed, 0, out, 16, sealed.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String key, String text) throws Exception {
        // Input shorter than 16 bytes makes the copy below throw; a cipher part that is not a
        // whole number of blocks makes doFinal throw.
        byte[] in = Base64.decode(text, Base64.NO_WRAP);
        byte[] iv = new byte[16];
        System.arraycopy(in, 0, iv, 0, 16);
        byte[] plain = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(in, 16, in.length - 16);
        return new String(plain, StandardCharsets.UTF_8);
    }
}
