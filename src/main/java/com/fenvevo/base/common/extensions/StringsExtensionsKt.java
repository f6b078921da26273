/*
 * String helpers: a lowercase hex SHA-256 digest of the UTF-8 bytes, prefix checks for http or
 * https, mailto and sms links, JSON parsing through Moshi with failures logged, and replacement of
 * non-breaking spaces with ordinary ones.
 */
package com.fenvevo.base.common.extensions;

import com.squareup.moshi.Moshi;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class StringsExtensionsKt {
    public static final String getSHA256Digest(String str) throws NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(str, "<this>");
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        byte[] bytes = str.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        byte[] bArrDigest = messageDigest.digest(bytes);
        Intrinsics.checkNotNullExpressionValue(bArrDigest, "digest");
        int length = bArrDigest.length;
        String str2 = "";
        // Each byte becomes two lowercase hex digits, so the 32-byte digest yields 64 characters;
        // a byte of -1 formats as "ff", and 10 as "0a".
        for (int i = 0; i < length; i++) {
            String str3 = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(bArrDigest[i])}, 1));
            Intrinsics.checkNotNullExpressionValue(str3, "java.lang.String.format(this, *args)");
            str2 = str2 + str3;
        }
        return str2;
    }

    public static final boolean isHttpUrl(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Pattern patternCompile = Pattern.compile("^http[s]*://");
        Intrinsics.checkNotNullExpressionValue(patternCompile, "compile(pattern)");
        return patternCompile.matcher(str).find();
    }

    public static final boolean isMailtoUrl(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // The false argument makes the check case-sensitive, so "MAILTO:x" returns false.
        return StringsKt.startsWith(str, "mailto:", false);
    }

    public static final boolean isSmsUrl(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        return StringsKt.startsWith(str, "sms:", false);
    }

    // body of a reified inline function; it only works where it is inlined
    public static final <T> T parseJson(String str, Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        try {
            if (false) {
                throw (IOException) null;
            }
            Moshi.Builder builderNewBuilder = moshi.newBuilder();
            builderNewBuilder.build();
            Intrinsics.needClassReification();
            throw null;
        } catch (IOException e) {
            // Parse errors are logged through Timber and turned into a null result instead of
            // being thrown.
            Timber.e(e.getMessage());
            return null;
        }
    }

    public static final String replaceNonBreakingSpaceForSpaceString(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Every U+00A0 character becomes a plain space; other whitespace is left unchanged.
        return StringsKt.replace(str, "\u00a0", " ", false);
    }
}
