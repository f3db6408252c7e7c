/*
 * Encrypts and decrypts UTF-8 strings with AES in CBC mode with PKCS5 padding, using one fixed key
 * decoded from a Base64 constant. Both methods share one packed layout, a 16-byte IV followed by
 * the ciphertext, Base64-encoded without line wraps, so output from encryptPacked can be fed back
 * to decryptPacked.
 */
package com.talrinex.security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Secrets {

    // AES key, Base64-encoded.
    private static final String B64_KEY = "BASE64_AES_KEY_PLACEHOLDER";

    private static SecretKey key() {
        // The decoded key must be 16, 24 or 32 bytes long, or Cipher.init throws
        // InvalidKeyException.
        byte[] raw = Base64.decode(B64_KEY, Base64.NO_WRAP);
        return new SecretKeySpec(raw, "AES");
    }

    /**
     * Packed format (Base64): IV (16 bytes) || ciphertext.
     */
    public static String decryptPacked(String b64IvAndCiphertext) throws Exception {
        byte[] packed = Base64.decode(b64IvAndCiphertext, Base64.NO_WRAP);
        byte[] iv = new byte[16];
        // Input under 16 bytes makes this copy throw, and a wrong key or corrupted data usually
        // fails at doFinal.
        System.arraycopy(packed, 0, iv, 0, iv.length);
        byte[] ct = new byte[packed.length - iv.length];
        System.arraycopy(packed, iv.length, ct, 0, ct.length);

        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(iv));
        byte[] pt = c.doFinal(ct);
        return new String(pt, StandardCharsets.UTF_8);
    }

    /**
     * Returns Base64 of IV || ciphertext.
     */
    public static String encryptPacked(String plaintext) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // No IV is passed, so the cipher generates a random one, which is read back with getIV.
        c.init(Cipher.ENCRYPT_MODE, key());
        byte[] iv = c.getIV();
        byte[] ct = c.doFinal(plaintext.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[iv.length + ct.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(ct, 0, out, iv.length, ct.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }
}
