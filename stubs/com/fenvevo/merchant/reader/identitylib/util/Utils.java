package com.fenvevo.merchant.reader.identitylib.util;

import android.content.Context;

/** Stand-in for the SDK's sign-in helpers (not in the repo): only the device id factory the graph builds. */
public final class Utils {
    private Utils() {
    }

    public static class DeviceUuidFactory {
        public DeviceUuidFactory(Context context) {
        }
    }
}
