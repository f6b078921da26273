package com.fenvevo.base.analytics.observability.domain;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/** Stand-in for the SDK's qualifier of the crash-report observability provider (not in the repo). */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface CrashReportBridgeObservability {
}
