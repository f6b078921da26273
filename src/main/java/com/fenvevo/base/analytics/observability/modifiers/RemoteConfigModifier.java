/*
 * Stamps events and exceptions with the time of the last successful remote config fetch.
 * getParameters reads it from RemoteConfig on each call and returns it as a one-entry map; both
 * map overloads hand this instance to the interface default mapping.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.observabilitylib.core.LogParameterValue;
import com.fenvevo.observabilitylib.core.modifier.EventModifier;
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier;
import com.fenvevo.observabilitylib.tracking.event.LogEvent;
import com.fenvevo.observabilitylib.tracking.exception.LogException;

import java.util.Map;

import javax.inject.Inject;

import kotlin.collections.MapsKt;

import kotlin.Pair;

public final class RemoteConfigModifier implements ExceptionModifier, EventModifier {

    private final RemoteConfig remoteConfig;

    @Inject
    public RemoteConfigModifier(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public Map<String, LogParameterValue> getParameters() {
        // Stored as a LongLiteral rather than a string, keeping the millisecond value numeric;
        // because it is read at call time, a later fetch shows up in the next event.
        Pair<String, LogParameterValue> lastFetch = new Pair<>(
                "firebase.remote_config_last_fetch_time",
                new LogParameterValue.LongLiteral(remoteConfig.lastSuccessfulFetchTimeMillis())
        );
        return MapsKt.mapOf(lastFetch);
    }

    @Override
    public LogEvent map(LogEvent event) {
        return EventModifier.DefaultImpls.map(this, event);
    }

    @Override
    public LogException map(LogException e) {
        return ExceptionModifier.DefaultImpls.map(this, e);
    }
}
