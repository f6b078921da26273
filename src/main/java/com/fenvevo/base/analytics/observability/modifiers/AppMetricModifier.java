package com.fenvevo.base.analytics.observability.modifiers;

import c3.j4_2;

import reflect.h_2;

import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.observabilitylib.core.LogParameterValue;
import com.fenvevo.observabilitylib.core.modifier.MetricModifier;
import com.fenvevo.observabilitylib.tracking.metric.LogMetric;

import h7.a_2;

import java.util.Map;

import javax.inject.Inject;

import q7.d_2;

/**
 * App [MetricModifier].
 */
public final class AppMetricModifier implements MetricModifier {
  /**
   * This is held as a handle, not a value. DeviceInformation is read when the parameters are first
   * built, not at construction.
   */
  private final a_2<DeviceInformation> deviceInformation;

  private final d_2 parameters$delegate;

  @Inject
  public AppMetricModifier(a_2<DeviceInformation> deviceInformation) {
    this.deviceInformation = deviceInformation;
    // Builds the parameters once, on first access.
    final class Parameters extends h_2<Map<String, ? extends LogParameterValue>>
        implements b8.a_2<Map<String, ? extends LogParameterValue>> {
      Parameters() {
        super(0);
      }

      @Override
      public final Map<String, LogParameterValue> invoke() {
        DeviceInformation information = AppMetricModifier.this.deviceInformation.get();
        // Metrics carry just the three base entries. Unlike AppModifier, no
        // sumup.app.build_version is added.
        return AppModifierKt.baseInfo(information);
      }
    }
    this.parameters$delegate = j4_2.I(new Parameters());
  }

  public Map<String, LogParameterValue> getParameters() {
    return (Map) this.parameters$delegate.getValue();
  }

  public LogMetric map(LogMetric logMetric) {
    return MetricModifier.DefaultImpls.map(this, logMetric);
  }
}
