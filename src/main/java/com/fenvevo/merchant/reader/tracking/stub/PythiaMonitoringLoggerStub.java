/*
 * Implements PythiaMonitoringLogger without recording, storing or sending anything. Each method
 * either does nothing or returns a fixed empty value. Apart from those values, its only observable
 * behaviour is Kotlin's parameter null check, which throws when a required argument is null.
 */
package com.fenvevo.merchant.reader.tracking.stub;

import com.fenvevo.base.analytics.monitoring.PythiaLogEvent;
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.pythia.kit.Metric;
import com.fenvevo.pythia.kit.Pythia;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class PythiaMonitoringLoggerStub implements PythiaMonitoringLogger {
  @Inject
  public PythiaMonitoringLoggerStub() {
  }

  @Override
  public void setServerEnvironment(String environment) {
    Intrinsics.checkNotNullParameter(environment, "environment");
  }

  @Override
  public void setEnvironment(Pythia.Environment environment) {
    Intrinsics.checkNotNullParameter(environment, "environment");
  }

  /**
   * Unlike the other setters, this one makes no null check, so a null merchant code is accepted.
   */
  @Override
  public void setMerchantCode(String merchantCode) {
  }

  @Override
  public String getFormattedServerEnvironment() {
    return "";
  }

  /**
   * Reports sending as disabled, so any caller that checks this flag before logging will skip the
   * send.
   */
  @Override
  public boolean isSendingLogsEnabled() {
    return false;
  }

  @Override
  public void init(String environmentName, UUID deviceUUID) {
    Intrinsics.checkNotNullParameter(environmentName, "environmentName");
    Intrinsics.checkNotNullParameter(deviceUUID, "deviceUUID");
  }

  @Override
  public void start() {
  }

  @Override
  public void logEvent(PythiaLogEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
  }

  @Override
  public void logReaderEvent(PythiaLogEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
  }

  /**
   * The default value is ignored, and each call returns a new StubMetric, so two metrics created
   * with the same name are still distinct objects.
   */
  @Override
  public Metric createBooleanMetric(String name, boolean defaultValue) {
    Intrinsics.checkNotNullParameter(name, "name");
    return new StubMetric();
  }

  @Override
  public Metric createMetricWithLabels(String name, Map<String, String> labels) {
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(labels, "labels");
    return new StubMetric();
  }

  public static final class StubMetric implements Metric {
    @Override
    public String getName() {
      return "";
    }

    @Override
    public Map<String, String> getLabels() {
      // A new empty map is built on every call, so labels put into the returned map are not kept.
      return new LinkedHashMap();
    }
  }
}
