/*
 * Event and exception modifier that adds device details to the base info from
 * DeviceModifierKt.baseInfo: device id, model, manufacturer, preferred ABI and system version. The
 * map is built once, on the first getParameters call, through Kotlin lazy and then reused, so this
 * instance does not see later changes to the device information. Both map overloads pass this
 * modifier to their interface's default implementation.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import android.content.Context;

import kotlin.LazyKt;

import kotlin.jvm.internal.Lambda;

import com.fenvevo.base.analytics.observability.ObservabilityExtensionsKt;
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
 * Device [EventModifier].
 */
public final class DeviceModifier implements EventModifier, ExceptionModifier {
  private final Lazy<DeviceInformation> deviceInformation;

  /**
   * Kept for building the base info and read only inside the lazy initializer.
   */
  private final Context context;

  private final kotlin.Lazy parameters$delegate;

  @Inject
  public DeviceModifier(Lazy<DeviceInformation> deviceInformation,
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
        // The first get on the Dagger Lazy resolves DeviceInformation, and the repeated gets below
        // return the same object.
        DeviceInformation information = DeviceModifier.this.deviceInformation.get();
        Map baseParameters = DeviceModifierKt.baseInfo(information, DeviceModifier.this.context);
        // Four of the values are wrapped directly as string literals. The preferred ABI instead
        // goes through observabilityStringValueOrEmpty, which builds its parameter value.
        // MapsKt.plus yields a new map in which these five entries replace any equal keys from the
        // base map.
        return MapsKt.plus(baseParameters, MapsKt.mapOf(new Pair[]{new Pair<String, LogParameterValue.StringLiteral>("device.id", new LogParameterValue.StringLiteral(DeviceModifier.this.deviceInformation.get().getDeviceId())), new Pair<String, LogParameterValue.StringLiteral>("device.model.identifier", new LogParameterValue.StringLiteral(DeviceModifier.this.deviceInformation.get().getDeviceModel())), new Pair<String, LogParameterValue.StringLiteral>("device.manufacturer", new LogParameterValue.StringLiteral(DeviceModifier.this.deviceInformation.get().getDeviceManufacturer())), new Pair<String, LogParameterValue>("device.supported_abis", ObservabilityExtensionsKt.observabilityStringValueOrEmpty(DeviceModifier.this.deviceInformation.get().getPreferredAbi())), new Pair<String, LogParameterValue.StringLiteral>("os.version", new LogParameterValue.StringLiteral(DeviceModifier.this.deviceInformation.get().getSystemVersion()))}));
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
