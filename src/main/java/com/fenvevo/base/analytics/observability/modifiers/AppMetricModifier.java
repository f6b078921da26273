/*
 * Metric modifier that attaches the app's base info (version name, bundle identifier and a fixed
 * service name) built from DeviceInformation. The constructor stores a Dagger Lazy and wraps a
 * local function in Kotlin lazy. As a result, DeviceInformation is not resolved until
 * getParameters is first called, and the map is then cached for this instance.
 */
package com.fenvevo.base.analytics.observability.modifiers;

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
 * App [MetricModifier].
 */
public final class AppMetricModifier implements MetricModifier {
  /**
   * The Dagger Lazy defers creating the device information and returns the same object on every
   * get.
   */
  private final Lazy<DeviceInformation> deviceInformation;

  private final kotlin.Lazy parameters$delegate;

  @Inject
  public AppMetricModifier(Lazy<DeviceInformation> deviceInformation) {
    this.deviceInformation = deviceInformation;
    // Builds the parameters once, on first access.
    final class Parameters extends Lambda<Map<String, ? extends LogParameterValue>>
        implements kotlin.jvm.functions.Function0<Map<String, ? extends LogParameterValue>> {
      Parameters() {
        super(0);
      }

      @Override
      public final Map<String, LogParameterValue> invoke() {
        DeviceInformation information = AppMetricModifier.this.deviceInformation.get();
        return AppModifierKt.baseInfo(information);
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
