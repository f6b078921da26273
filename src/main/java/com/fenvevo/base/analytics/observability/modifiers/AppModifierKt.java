/*
 * Shared helper that turns DeviceInformation into the three base string parameters used by the app
 * modifiers.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.observabilitylib.core.LogParameterValue;

import java.util.Map;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class AppModifierKt {
  /**
   * Builds a fresh map on each call with the app version name, the bundle identifier and a
   * constant service name. The receiver must not be null, because its getters are called directly.
   */
  static final Map<String, LogParameterValue> baseInfo(DeviceInformation $this$baseInfo) {
    return MapsKt.mapOf(new Pair[]{new Pair<String, LogParameterValue.StringLiteral>("sumup.app.version", new LogParameterValue.StringLiteral($this$baseInfo.getAppVersionName())), new Pair<String, LogParameterValue.StringLiteral>("sumup.app.id", new LogParameterValue.StringLiteral($this$baseInfo.getBundleIdentifier())), new Pair<String, LogParameterValue.StringLiteral>("service.name", new LogParameterValue.StringLiteral("merchant-app"))});
  }
}
