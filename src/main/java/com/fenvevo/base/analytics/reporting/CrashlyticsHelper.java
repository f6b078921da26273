package com.fenvevo.base.analytics.reporting;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.analytics.observability.domain.CrashReportBridgeObservability;
import com.fenvevo.observabilitylib.ObservabilityProvider;
import com.fenvevo.observabilitylib.tracking.exception.LogException;

import java.util.HashMap;

import javax.inject.Inject;

import timber.log.Timber;

public class CrashlyticsHelper implements CrashTracker {

    /**
     * The only keys the setters below accept. Adding a key means adding a case to the matching
     * setter.
     */
    public static final String CUSTOM_KEY_COUNT = "count";
    public static final String CUSTOM_KEY_RESULT_COUNT = "result_count";
    public static final String CUSTOM_KEY_IS_CANCELLED = "is_cancelled";

    private final RemoteConfig mRemoteConfig;
    private final ObservabilityProvider mObservabilityProvider;

    @Inject
    public CrashlyticsHelper(
        RemoteConfig remoteConfig,
        @CrashReportBridgeObservability ObservabilityProvider observabilityProvider
    ) {
        mRemoteConfig = remoteConfig;
        mObservabilityProvider = observabilityProvider;
    }

    /**
     * Adds a Crashlytics custom key with a boolean value. Only valid to add a specific key with
     * this method if the value will always be of the same type.
     * We need to have pre-defined keys here in the whitelist because a Crashlytics app can only
     * have a maximum of 64 custom keys and they cannot be deleted once added. So in order to
     * prevent adding too many keys to our app, we impose an arbitrary limit on where custom
     * keys can appear.
     *
     * @param key - custom key string.
     * @param value - value to associate with the key (has to be a boolean due to the key type).
     */
    public static void setCustomKeyBooleanValue(String key, boolean value) {
        // A null key throws NullPointerException here, because Java switches on strings cannot
        // handle null.
        switch (key) {
            case CUSTOM_KEY_IS_CANCELLED:
                Timber.d("Sending Crashlytics custom key: " + key + " with value: " + value);
                FirebaseCrashlytics.getInstance().setCustomKey(key, value);
                break;
            default:
                // Any key not listed fails at runtime instead of creating a new Crashlytics key.
                throw new IllegalStateException("Invalid Crashlytics custom key with boolean " +
                        "value: " + key + ". Do NOT add another key without public discussion, " +
                        "there is a limit of 64 keys and they cannot be deleted");
        }
    }

    /**
     * Adds a Crashlytics custom key with a integer value. Only valid to add a specific key with
     * this method if the value will always be of the same type.
     * We need to have pre-defined keys here in the whitelist because a Crashlytics app can only
     * have a maximum of 64 custom keys and they cannot be deleted once added. So in order to
     * prevent adding too many keys to our app, we impose an arbitrary limit on where custom
     * keys can appear.
     *
     * @param key - custom key string.
     * @param value - value to associate with the key (has to be an integer due to the key type).
     */
    public static void setCustomKeyIntValue(String key, int value) {
        // COUNT and RESULT_COUNT share a branch. Either one is logged locally and then sent as an
        // int.
        switch (key) {
            case CUSTOM_KEY_COUNT:
            case CUSTOM_KEY_RESULT_COUNT:
                Timber.d("Sending Crashlytics custom key: " + key + " with value: " + value);
                FirebaseCrashlytics.getInstance().setCustomKey(key, value);
                break;
            default:
                throw new IllegalStateException("Invalid Crashlytics custom key with int value: " +
                        key + ". Do NOT add another key without public discussion, there is a " +
                        "limit of 64 keys and they cannot be deleted");
        }
    }

    /**
     * Logs a non-fatal exception, through observability when enabled by remote config,
     * otherwise in Crashlytics.
     *
     * @param e - exception to log.
     */
    @Override
    public void logException(Throwable e) {
        // The flag is checked on every call, not at construction, so routing follows its current
        // cached value.
        if (mRemoteConfig.cachedBoolForIdentifier("observability_crash_reporting_enabled")) {
            // Exceptions without a message fall back to the class name, so LogException always
            // gets a non-null message.
            String message = e.getMessage();
            LogException logException = new LogException(
                message == null ? e.getClass().getName() : message,
                e,
                new HashMap<>()
            );

            // No extra attributes are attached. When this path is taken, Crashlytics does not
            // receive the exception.
            mObservabilityProvider.getExceptionLogger().logExceptionSupport(logException);
        } else {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Sets the user identifier to be used as a key in Firebase Crashlytics for locating
     * crashed sessions.
     *
     * @param identifier - identifier of the current user.
     */
    @Override
    public void setUserIdentifier(String identifier) {
        // Always goes to Crashlytics, whatever the observability flag says.
        FirebaseCrashlytics.getInstance().setUserId(identifier);
    }
}
