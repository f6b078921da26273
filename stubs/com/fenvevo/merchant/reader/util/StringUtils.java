package com.fenvevo.merchant.reader.util;

/** Stand-in for the SDK's string helpers (not in the repo). */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /** The value, or the alternative when it is empty. */
    public static String getAltString(String value, String alternative) {
        return value == null || value.isEmpty() ? alternative : value;
    }
}
