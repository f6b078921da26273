package com.fenvevo.merchant.reader.util;

/** Stand-in for the reader module's local feature switches (not in the repo): all off. */
public final class FeatureUtils {
    private FeatureUtils() {
    }

    public static boolean isFeatureEnabled(String feature) {
        return false;
    }
}
