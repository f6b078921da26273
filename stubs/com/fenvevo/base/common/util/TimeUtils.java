package com.fenvevo.base.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Stand-in for the SDK's time helper (SDK-internal, not in the repo). */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static String getGMTDateAndTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }
}
