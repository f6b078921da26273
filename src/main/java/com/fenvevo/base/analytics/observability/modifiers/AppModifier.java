package com.fenvevo.base.analytics.observability.modifiers;

import c3.j4_2;

import reflect.h_2;

import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.observabilitylib.core.LogParameterValue;
import com.fenvevo.observabilitylib.core.modifier.EventModifier;
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier;
import com.fenvevo.observabilitylib.tracking.event.LogEvent;
import com.fenvevo.observabilitylib.tracking.exception.LogException;

import h7.a_2;

import java.util.Map;

import javax.inject.Inject;

import q7.d_2;
import q7.e_2;

/**
 * App [EventModifier].
 */
public final class AppModifier implements EventModifier, ExceptionModifier {
  /**
   * One parameter map serves both events and exceptions, so any entry added here reaches both.
   */
  private final a_2<DeviceInformation> deviceInformation;

  private final d_2 parameters$delegate;

  @Inject
  public AppModifier(a_2<DeviceInformation> deviceInformation) {
    this.deviceInformation = deviceInformation;
    // Builds the parameters once, on first access.
    final class Parameters extends h_2<Map<String, ? extends LogParameterValue>>
        implements b8.a_2<Map<String, ? extends LogParameterValue>> {
      Parameters() {
        super(0);
      }

      @Override
      public final Map<String, LogParameterValue> invoke() {
        DeviceInformation information = AppModifier.this.deviceInformation.get();
        Map baseParameters = AppModifierKt.baseInfo(information);
        // Takes the version code from a second read of the handle rather than from information.
        int versionCode = AppModifier.this.deviceInformation.get().getAppVersionCode();
        // Base info holds sumup.app.version, sumup.app.id and service.name, so the build version
        // key adds a fourth entry without clashing.
        return r7.h_2.a0(baseParameters, f4.e_2.E(new e_2<String, LogParameterValue.IntLiteral>("sumup.app.build_version", new LogParameterValue.IntLiteral(versionCode))));
      }
    }
    this.parameters$delegate = j4_2.I(new Parameters());
  }

  public LogEvent map(LogEvent logEvent) {
    return EventModifier.DefaultImpls.map(this, logEvent);
  }

  public LogException map(LogException logException) {
    return ExceptionModifier.DefaultImpls.map(this, logException);
  }

  /**
   * Returns the map built on first access, so later changes to DeviceInformation are not picked
   * up.
   */
  public Map<String, LogParameterValue> getParameters() {
    return (Map) this.parameters$delegate.getValue();
  }
}
