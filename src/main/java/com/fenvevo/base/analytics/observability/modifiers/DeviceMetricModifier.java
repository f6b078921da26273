/*
 * Metric modifier whose parameters come from DeviceModifierKt.baseInfo, fed with DeviceInformation
 * and the Android Context. The Context is taken at construction. DeviceInformation stays behind a
 * Dagger Lazy until getParameters is first called, and Kotlin lazy then keeps the built map for as
 * long as this instance lives.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import android.content.Context;

import kotlin.LazyKt;

import kotlin.jvm.internal.Lambda;

import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.observabilitylib.core.LogParameterValue;
import com.fenvevo.observabilitylib.core.modifier.MetricModifier;
import com.fenvevo.observabilitylib.tracking.metric.LogMetric;

import dagger.Lazy;

import java.util.Map;

import javax.inject.Inject;


/**
 * Device [MetricModifier].
 */
public final class DeviceMetricModifier implements MetricModifier {
  private final Lazy<DeviceInformation> deviceInformation;

  /**
   * Held for the modifier's lifetime and read only when the parameters are built.
   */
  private final Context context;

  private final kotlin.Lazy parameters$delegate;

  @Inject
  public DeviceMetricModifier(Lazy<DeviceInformation> deviceInformation,
      Context context) {
    this.deviceInformation = deviceInformation;
    this.context = context;
    // Builds the parameters once, on first access.
    final class Parameters extends Lambda<Map<String, ? extends LogParameterValue>>
        implements kotlin.jvm.functions.Function0<Map<String, ? extends LogParameterValue>> {
      Parameters() {
        super(0);
      }

      @Override
      public final Map<String, LogParameterValue> invoke() {
        DeviceInformation information = DeviceMetricModifier.this.deviceInformation.get();
        return DeviceModifierKt.baseInfo(information, DeviceMetricModifier.this.context);
      }
    }
    this.parameters$delegate = LazyKt.lazy(new Parameters());
  }

  public Map<String, LogParameterValue> getParameters() {
    return (Map) this.parameters$delegate.getValue();
  }

  public LogMetric map(LogMetric logMetric) {
    // Delegates to MetricModifier's default implementation and hands it this modifier.
    return MetricModifier.DefaultImpls.map(this, logMetric);
  }
}
