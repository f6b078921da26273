package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase Crashlytics (its crash-report service is not reachable here): keeps the
 * custom keys, the user id and the recorded exceptions in memory.
 */
public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public final Map<String, Object> customKeys = new LinkedHashMap<>();
    public final List<Throwable> recorded = new ArrayList<>();
    public String userId;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, boolean value) {
        customKeys.put(key, value);
    }

    public void setCustomKey(String key, int value) {
        customKeys.put(key, value);
    }

    public void recordException(Throwable throwable) {
        recorded.add(throwable);
    }

    public void setUserId(String identifier) {
        userId = identifier;
    }
}
