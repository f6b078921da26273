/*
 * Records each mobile login step twice through the injected observability provider: first as a
 * "mobile_login_steps" metric, then as an INFO event with the same name. The metric labels are
 * built once by createMobileLoginStepMetricLabels and reused for the event, so both always share
 * the same six keys and values. When a throwable is passed, createErrorParameters adds its class
 * and direct cause to the event only. The provider is the only state, so each call stands on its
 * own.
 */
package com.fenvevo.identity.auth.tracking;

import com.fenvevo.base.analytics.observability.ObservabilityExtensionsKt;
import com.fenvevo.identity.auth.di.IdentityObservability;
import com.fenvevo.observabilitylib.ObservabilityProvider;
import com.fenvevo.observabilitylib.core.LogParameterValue;
import com.fenvevo.observabilitylib.tracking.event.EventLogger;
import com.fenvevo.observabilitylib.tracking.event.LogEvent;
import com.fenvevo.observabilitylib.tracking.event.LogLevel;
import com.fenvevo.observabilitylib.tracking.metric.LogMetric;

import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class IdentityObservabilityLoggerImpl implements IdentityObservabilityLogger {
    /**
     * Metric and event loggers are fetched from this provider on every call rather than kept in
     * fields.
     */
    private final ObservabilityProvider observabilityProvider;

    @Inject
    public IdentityObservabilityLoggerImpl(@IdentityObservability ObservabilityProvider observabilityProvider) {
        // Kotlin's null check throws NullPointerException at once, so a missing binding fails at
        // construction rather than at the first log call.
        Intrinsics.checkNotNullParameter(observabilityProvider, "observabilityProvider");
        this.observabilityProvider = observabilityProvider;
    }

    /**
     * Always builds exactly two entries, error_domain and error_reason. A null throwable, or one
     * with no cause, still yields both keys, with whatever observabilityStringValueOrEmpty returns
     * for null.
     */
    private Map<String, LogParameterValue> createErrorParameters(Throwable throwable) {
        String cause;
        String errorClass;
        Map<String, LogParameterValue> parameters;
        Pair<String, LogParameterValue>[] parameterPairs = new Pair[2];

        if (throwable == null) {
            errorClass = null;
        } else {
            // Class.toString() gives the kind plus the qualified name, so an IOException is
            // recorded as "class java.io.IOException".
            errorClass = throwable.getClass().toString();
        }
        parameterPairs[0] = new Pair<>("error_domain", ObservabilityExtensionsKt.observabilityStringValueOrEmpty(errorClass));

        if (throwable == null) {
            cause = null;
        } else {
            // Only the direct cause is recorded, through its toString(). Deeper causes and the
            // throwable's own message are not included.
            Throwable causeThrowable = throwable.getCause();
            if (causeThrowable == null) {
                cause = null;
            } else {
                cause = causeThrowable.toString();
            }
        }
        parameterPairs[1] = new Pair<>("error_reason", ObservabilityExtensionsKt.observabilityStringValueOrEmpty(cause));

        parameters = MapsKt.mapOf(parameterPairs);
        return parameters;
    }

    /**
     * Returns six labels. The step goes under failed_step whatever isSuccess is, so a successful
     * step still fills that key.
     */
    private Map<String, LogParameterValue> createMobileLoginStepMetricLabels(boolean isAutoLogin, String step, String country, boolean isSuccess, boolean isNewAuthLogin) {
        Map<String, LogParameterValue> labels;
        // isNewAuthLogin true gives "app_auth"; false gives "cube".
        Pair<String, LogParameterValue> loginVersion = new Pair<>("login_version", new LogParameterValue.StringLiteral(isNewAuthLogin ? "app_auth" : "cube"));
        Pair<String, LogParameterValue> failedStep = new Pair<>("failed_step", new LogParameterValue.StringLiteral(step));
        Pair<String, LogParameterValue> autoLogin = new Pair<>("auto_login", new LogParameterValue.BooleanLiteral(isAutoLogin));
        // A null country falls back to the default locale's region, so a device set to en_IE is
        // labelled "IE".
        if (country == null) {
            country = Locale.getDefault().getCountry();
        }
        // Kotlin's check throws if the fallback also produced null, so the label value is never
        // null.
        Intrinsics.checkNotNullExpressionValue(country, "country ?: Locale.getDefault().country");
        Pair<String, LogParameterValue> countryCode = new Pair<>("country_code", new LogParameterValue.StringLiteral(country));
        Pair<String, LogParameterValue> success = new Pair<>("success", new LogParameterValue.BooleanLiteral(isSuccess));
        // Constant label, present on every metric and event this class sends.
        Pair<String, LogParameterValue> logger = new Pair<>("logger", new LogParameterValue.StringLiteral("observabilitykit"));
        labels = MapsKt.mapOf(loginVersion, failedStep, autoLogin, countryCode, success, logger);
        return labels;
    }

    @Override
    public void logLoginMobileSteps(boolean isAutoLogin, String step, String country, boolean isSuccess, boolean isNewAuthLogin, Throwable throwable) {
        Map<String, LogParameterValue> errorParameters;
        // step must be non-null; this throws before anything is logged.
        Intrinsics.checkNotNullParameter(step, "step");
        // Debug trace of the inputs; the throwable is not part of it.
        Timber.d("logLoginMobileSteps() called with: isAutoLogin = " + isAutoLogin + ", step = " + step + ", country = " + country + ", isSuccess = " + isSuccess + ", isNewAuthLogin = " + isNewAuthLogin);
        Map<String, LogParameterValue> metricLabels = createMobileLoginStepMetricLabels(isAutoLogin, step, country, isSuccess, isNewAuthLogin);
        // The metric is sent before error parameters exist, so it never carries error_domain or
        // error_reason.
        this.observabilityProvider.getMetricLogger().logMetricSupport(new LogMetric("mobile_login_steps", metricLabels));
        if (throwable == null) {
            errorParameters = null;
        } else {
            errorParameters = createErrorParameters(throwable);
        }
        EventLogger eventLogger = this.observabilityProvider.getEventLogger();
        Map<String, LogParameterValue> emptyMap = MapsKt.emptyMap();

        // With no throwable an empty map is merged, so the event carries exactly the metric
        // labels.
        if (errorParameters == null) {
            errorParameters = emptyMap;
        }
        // MapsKt.plus returns a new map, with right-hand entries winning on equal keys. Here the
        // keys never overlap, so the event has eight entries with a throwable and six without.
        eventLogger.logEventSupport(new LogEvent("mobile_login_steps", MapsKt.plus(metricLabels, errorParameters), LogLevel.INFO));
    }
}
