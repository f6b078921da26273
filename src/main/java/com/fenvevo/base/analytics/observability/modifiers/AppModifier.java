/*
 * Event and exception modifier that shares one parameter map: the app base info from
 * AppModifierKt.baseInfo plus an integer build-version entry taken from
 * DeviceInformation.getAppVersionCode. Both map methods delegate to their interface's default
 * implementation with this instance. The map is built on the first getParameters call through
 * Kotlin lazy, so device information is resolved late and the result is cached.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import kotlin.LazyKt;

import kotlin.jvm.internal.Lambda;

import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.observabilitylib.core.LogParameterValue;
import com.fenvevo.observabilitylib.core.modifier.EventModifier;
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier;
import com.fenvevo.observabilitylib.tracking.event.LogEvent;
import com.fenvevo.observabilitylib.tracking.exception.LogException;

import dagger.Lazy;

import java.util.Map;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * App [EventModifier].
 */
public final class AppModifier implements EventModifier, ExceptionModifier {
  private final Lazy<DeviceInformation> deviceInformation;

  private final kotlin.Lazy parameters$delegate;

  @Inject
  public AppModifier(Lazy<DeviceInformation> deviceInformation) {
    this.deviceInformation = deviceInformation;
    // Builds the parameters once, on first access.
    final class Parameters extends Lambda<Map<String, ? extends LogParameterValue>>
        implements kotlin.jvm.functions.Function0<Map<String, ? extends LogParameterValue>> {
      Parameters() {
        super(0);
      }

      @Override
      public final Map<String, LogParameterValue> invoke() {
        DeviceInformation information = AppModifier.this.deviceInformation.get();
        Map baseParameters = AppModifierKt.baseInfo(information);
        // Reading the Dagger Lazy again returns the same DeviceInformation as the line above, so
        // both values come from one object.
        int versionCode = AppModifier.this.deviceInformation.get().getAppVersionCode();
        // MapsKt.plus returns a new map in which the added build-version entry would replace an
        // equal key from the base map.
        return MapsKt.plus(baseParameters, MapsKt.mapOf(new Pair<String, LogParameterValue.IntLiteral>("sumup.app.build_version", new LogParameterValue.IntLiteral(versionCode))));
      }
    }
    this.parameters$delegate = LazyKt.lazy(new Parameters());
  }

  public LogEvent map(LogEvent logEvent) {
    return EventModifier.DefaultImpls.map(this, logEvent);
  }

  public LogException map(LogException logException) {
    return ExceptionModifier.DefaultImpls.map(this, logException);
  }

  public Map<String, LogParameterValue> getParameters() {
    return (Map) this.parameters$delegate.getValue();
  }
}
