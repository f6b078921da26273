package com.fenvevo.base.common.extensions;

import a6.Moshi;

import i8.Charsets;
import i8.StringsKt;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.regex.Pattern;

import w.FileStore;

public final class StringsExtensionsKt {
    /**
     * SHA-256 of the UTF-8 bytes, returned as 64 lowercase hex characters. %02x prints a negative
     * byte as unsigned, so -1 becomes "ff".
     */
    public static final String getSHA256Digest(String str) throws NoSuchAlgorithmException {
        FileStore.checkNotNullParameter(str, "<this>");
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        byte[] bytes = str.getBytes(Charsets.UTF_8);
        FileStore.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        byte[] bArrDigest = messageDigest.digest(bytes);
        FileStore.checkNotNullExpressionValue(bArrDigest, "digest");
        int length = bArrDigest.length;
        String str2 = "";
        for (int i = 0; i < length; i++) {
            String str3 = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(bArrDigest[i])}, 1));
            FileStore.checkNotNullExpressionValue(str3, "java.lang.String.format(this, *args)");
            str2 = android.support.v4.media.a_2.g(str2, str3);
        }
        return str2;
    }

    public static final boolean isHttpUrl(String str) {
        FileStore.checkNotNullParameter(str, "<this>");
        Pattern patternCompile = Pattern.compile("^http[s]*://");
        FileStore.checkNotNullExpressionValue(patternCompile, "compile(pattern)");
        return patternCompile.matcher(str).find();
    }

    public static final boolean isMailtoUrl(String str) {
        FileStore.checkNotNullParameter(str, "<this>");
        return StringsKt.startsWith(str, "mailto://", false);
    }

    public static final boolean isSmsUrl(String str) {
        FileStore.checkNotNullParameter(str, "<this>");
        return StringsKt.startsWith(str, "sms://", false);
    }

    // body of a reified inline function; it only works where it is inlined
    public static final <T> T parseJson(String str, Moshi moshi) {
        FileStore.checkNotNullParameter(moshi, "moshi");
        try {
            if (false) {
                throw (IOException) null;
            }
            Moshi.Builder builderNewBuilder = moshi.newBuilder();
            new Moshi(builderNewBuilder);
            FileStore.needClassReification();
            throw null;
        } catch (IOException e) {
            FileStore.logError(e.getMessage());
            return null;
        }
    }

    public static final String replaceNonBreakingSpaceForSpaceString(String str) {
        FileStore.checkNotNullParameter(str, "<this>");
        // Every U+00A0 becomes an ordinary space. Other whitespace characters are left as they
        // are.
        return StringsKt.replace(str, "\u00a0", " ");
    }
}
