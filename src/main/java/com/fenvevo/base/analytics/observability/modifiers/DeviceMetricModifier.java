package com.fenvevo.base.analytics.observability.modifiers;

import android.content.Context;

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
 * Device [MetricModifier].
 */
public final class DeviceMetricModifier implements MetricModifier {
  /**
   * Read through the handle, so DeviceInformation is resolved when the parameters are first built,
   * not at injection.
   */
  private final a_2<DeviceInformation> deviceInformation;

  /**
   * Used only to build the base device entries; no other member reads it.
   */
  private final Context context;

  private final d_2 parameters$delegate;

  @Inject
  public DeviceMetricModifier(a_2<DeviceInformation> deviceInformation,
      Context context) {
    this.deviceInformation = deviceInformation;
    this.context = context;
    // Builds the parameters once, on first access.
    final class Parameters extends h_2<Map<String, ? extends LogParameterValue>>
        implements b8.a_2<Map<String, ? extends LogParameterValue>> {
      Parameters() {
        super(0);
      }

      @Override
      public final Map<String, LogParameterValue> invoke() {
        DeviceInformation information = DeviceMetricModifier.this.deviceInformation.get();
        // Metrics get only the base device entries. The device id, model, manufacturer, ABI and OS
        // entries are added by DeviceModifier, not here.
        return DeviceModifierKt.baseInfo(information, DeviceMetricModifier.this.context);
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
