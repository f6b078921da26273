package com.fenvevo.base.common.util;

import java.util.Locale;

/** Stand-in for the SDK's locale helper (not in the repo): the device's current locale. */
public class LocaleUtils {
    public Locale currentLocale() {
        return Locale.getDefault();
    }
}
