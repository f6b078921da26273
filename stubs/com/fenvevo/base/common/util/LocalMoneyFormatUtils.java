package com.fenvevo.base.common.util;

import java.util.Currency;

/** Stand-in for the SDK's money format helper (not in the repo): a currency's decimal places. */
public final class LocalMoneyFormatUtils {
    private LocalMoneyFormatUtils() {
    }

    public static int getDecimalPlaces(String currencyCode) {
        return Currency.getInstance(currencyCode).getDefaultFractionDigits();
    }
}
