package com.fenvevo.base.common.util;

import android.content.Intent;

/**
 * Stand-in for the SDK's deep link helper (not in the repo).
 */
public final class DeeplinkHelper {
    /** The link the activity was opened with, or null. */
    public static String retrieveDeepLink(Intent intent) {
        return intent == null ? null : intent.getDataString();
    }
}
