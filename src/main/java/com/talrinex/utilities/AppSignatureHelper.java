/*
 * Computes the SMS app hash from a package name and a signature string in one static call. It
 * returns null if the platform has no SHA-256.
 */
package com.talrinex.utilities;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * The 11-character app hash that an SMS must carry for the SMS Retriever API to hand it to this
 * app: SHA-256 of "package signature", first 9 bytes, Base64 without padding, first 11 characters.
 */
public class AppSignatureHelper {

    private static final String TAG = AppSignatureHelper.class.getSimpleName();

    public static String hash(String packageName, String signature) {
        // A single space separates the two parts of the digested text.
        String appInfo = packageName + " " + signature;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(appInfo.getBytes(StandardCharsets.UTF_8));
            // Nine bytes are 72 bits, which Base64 encodes as exactly 12 characters with no
            // padding.
            byte[] hashSignature = Arrays.copyOfRange(messageDigest.digest(), 0, 9);
            String base64Hash = Base64.encodeToString(hashSignature, Base64.NO_PADDING | Base64.NO_WRAP);
            // Keeps 11 of those 12 characters.
            base64Hash = base64Hash.substring(0, 11);
            return base64Hash;
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "hash:NoSuchAlgorithm", e);
        }
        return null;
    }
}
