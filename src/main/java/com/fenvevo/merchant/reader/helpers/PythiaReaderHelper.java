/*
 * Reports login outcomes to two monitoring sinks. Every public method first sends an INFO reader
 * event carrying a login_result flag, then forwards the login step details to the identity
 * observability logger. Failed cube-login and auth attempts share one private path that tags the
 * step name and takes the country from the current locale. A successful login instead uses step
 * "n/a" and a country code supplied by the caller.
 */
package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.base.analytics.monitoring.LogType;
import com.fenvevo.base.analytics.monitoring.PythiaLogEvent;
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.base.common.util.LocaleUtils;
import com.fenvevo.identity.auth.tracking.IdentityObservabilityLogger;

import java.util.HashMap;

import javax.inject.Inject;

public class PythiaReaderHelper {
    private final PythiaMonitoringLogger mPythiaMonitoringLogger;
    private final IdentityObservabilityLogger mIdentityObservabilityLogger;
    private final LocaleUtils mLocaleUtils;

    @Inject
    public PythiaReaderHelper(
            final PythiaMonitoringLogger pythiaMonitoringLogger,
            final IdentityObservabilityLogger identityObservabilityLogger,
            final LocaleUtils localeUtils
    ) {
        mPythiaMonitoringLogger = pythiaMonitoringLogger;
        mIdentityObservabilityLogger = identityObservabilityLogger;
        mLocaleUtils = localeUtils;
    }

    /**
     * The result event is always emitted before the step record, on both the failure and success
     * paths.
     */
    private void logFailedLoginStepOnPythia(
            final boolean firstStep,
            final String step,
            final boolean isAlternateAuth
    ) {
        logLoginResult(false);
        // The country comes from the locale that LocaleUtils reports at the moment of failure,
        // because failure callers pass no country.
        logLoginMobileSteps(firstStep, step, mLocaleUtils.currentLocale().getCountry(), false, isAlternateAuth);
    }

    private void logLoginResult(boolean loginResult) {
        final HashMap<String, String> metadata = new HashMap<>();
        // The flag is stored as the string "true" or "false" because the metadata map is
        // String-to-String. The message text switches on the same boolean.
        metadata.put("login_result", loginResult ? "true" : "false");
        mPythiaMonitoringLogger.logReaderEvent(new PythiaLogEvent(
                LogType.INFO,
                loginResult ? "Login successful" : "Login failed",
                metadata
        ));
    }

    public void logSuccessfulLoginOnPythia(final boolean firstStep, final String countryCode, final boolean isAlternateAuth) {
        logLoginResult(true);
        logLoginMobileSteps(firstStep, "n/a", countryCode, true, isAlternateAuth);
    }

    private void logLoginMobileSteps(final boolean firstStep, final String step, final String country, boolean success, boolean isAlternateAuth) {
        // This helper always passes the trailing argument as null.
        mIdentityObservabilityLogger.logLoginMobileSteps(firstStep, step, country, success, isAlternateAuth, null);
    }

    public void logFailedCubeLoginOnPythia(final boolean isFirstStep, final boolean isAlternateAuth) {
        logFailedLoginStepOnPythia(isFirstStep, "cubeLogin", isAlternateAuth);
    }

    public void logFailedLoginOnPythia(final boolean isFirstStep, final boolean isAlternateAuth) {
        logFailedLoginStepOnPythia(isFirstStep, "auth", isAlternateAuth);
    }
}
