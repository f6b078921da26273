package com.fenvevo.merchant.reader.util;

import com.fenvevo.merchant.reader.ReaderModuleCoreState;

/** Stand-in for the SDK's reader helpers (not in the repo): texts, numbers, the optional print module. */
public final class Utils {
    private Utils() {
    }

    public static String getString(int resId) {
        return ReaderModuleCoreState.Instance().getContext().getString(resId);
    }

    public static int asInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The receipt print module is not part of this build. */
    public static Class<?> getReceiptPrinterHelperClass() {
        return null;
    }
}
