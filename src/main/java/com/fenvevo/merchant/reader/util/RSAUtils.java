/*
 * RSA helpers that parse a public key from Base64 text, optionally wrapped in PEM header and
 * footer lines, and encrypt a string with it using PKCS#1 padding, returning Base64 output. Empty
 * input, a key that cannot be parsed and cipher errors all yield null, with security errors
 * logged, so callers must check the result.
 */
package com.fenvevo.merchant.reader.util;

import android.text.TextUtils;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import timber.log.Timber;

public class RSAUtils {
    private static byte[] encrypt(PublicKey publicKey, String plainText) {
        try {
            Cipher instance = Cipher.getInstance("RSA/ECB/Pkcs1Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE; the plain text is turned into bytes with the platform
            // default charset.
            instance.init(1, publicKey);
            return instance.doFinal(plainText.getBytes());
        } catch (GeneralSecurityException e) {
            Timber.e(e, "While getting Cipher");
            return null;
        }
    }

    public static String encryptAndBase64(PublicKey publicKey, String plainText) {
        if (publicKey == null || TextUtils.isEmpty(plainText)) {
            return null;
        }
        byte[] encrypted = encrypt(publicKey, plainText);
        if (encrypted == null) {
            return null;
        }
        // Flag 2 is Base64.NO_WRAP, so the result is a single line with no line breaks.
        return Base64.encodeToString(encrypted, 2);
    }

    public static PublicKey getKey(String encodedKey) {
        return getKey(keyBytes(encodedKey));
    }

    // Strips PEM header and footer lines before decoding.
    private static byte[] keyBytes(String encodedKey) {
        if (TextUtils.isEmpty(encodedKey)) {
            return null;
        }
        // The pattern removes each run of five dashes, non-dash text and five dashes, such as a
        // BEGIN or END line; flag 0 is the default decoder.
        return Base64.decode(encodedKey.replaceAll("-----[^-]+-----", ""), 0);
    }

    private static PublicKey getKey(byte[] keyBytes) {
        if (keyBytes == null) {
            return null;
        }
        try {
            // Expects the X.509 SubjectPublicKeyInfo encoding; key bytes in another layout fail
            // here and yield null.
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        } catch (GeneralSecurityException e) {
            Timber.e(e, "While getting Key");
            return null;
        }
    }
}
