package com.fenvevo.merchant.reader.jsonRpcUtilities;

import org.json.JSONObject;

/** Stand-in for the SDK's JSON helpers (not in the repo): a value as text, a boolean or the fallback. */
public final class jsonUtil {
    private jsonUtil() {
    }

    public static String getString(JSONObject object, String key) {
        return object.optString(key, "");
    }

    public static Boolean getBool(JSONObject object, String key, Boolean fallback) {
        Object value = object.opt(key);
        return value == null ? fallback : (Boolean) value;
    }
}
