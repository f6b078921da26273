package com.fenvevo.merchant.reader.jsonRpcUtilities;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.merchant.reader.monitoring.JsonRpcCallResultLogger;

import p7.a_2;

import r8.w_2;

public final class JsonRpcHttpReaderClient_Factory implements a_2<JsonRpcHttpReaderClient> {
  private final a_2<Analytics> analyticsTrackerProvider;

  private final a_2<CrashTracker> crashTrackerProvider;

  private final a_2<JsonRpcCallResultLogger> jsonRpcCallResultLoggerProvider;

  private final a_2<w_2> httpClientProvider;

  private final a_2<DeviceInformation> deviceInformationProvider;

  public JsonRpcHttpReaderClient_Factory(a_2<Analytics> analyticsTrackerProvider,
      a_2<CrashTracker> crashTrackerProvider,
      a_2<JsonRpcCallResultLogger> jsonRpcCallResultLoggerProvider,
      a_2<w_2> httpClientProvider,
      a_2<DeviceInformation> deviceInformationProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.crashTrackerProvider = crashTrackerProvider;
    this.jsonRpcCallResultLoggerProvider = jsonRpcCallResultLoggerProvider;
    this.httpClientProvider = httpClientProvider;
    this.deviceInformationProvider = deviceInformationProvider;
  }

  @Override
  public JsonRpcHttpReaderClient get() {
    // Each call builds a new client, fetching every dependency at that moment. The argument order
    // must match the JsonRpcHttpReaderClient constructor: analytics, crash tracker, result logger,
    // HTTP client, device information.
    return newInstance(analyticsTrackerProvider.get(), crashTrackerProvider.get(), jsonRpcCallResultLoggerProvider.get(), httpClientProvider.get(), deviceInformationProvider.get());
  }

  public static JsonRpcHttpReaderClient_Factory create(a_2<Analytics> analyticsTrackerProvider,
      a_2<CrashTracker> crashTrackerProvider,
      a_2<JsonRpcCallResultLogger> jsonRpcCallResultLoggerProvider,
      a_2<w_2> httpClientProvider,
      a_2<DeviceInformation> deviceInformationProvider) {
    return new JsonRpcHttpReaderClient_Factory(analyticsTrackerProvider, crashTrackerProvider, jsonRpcCallResultLoggerProvider, httpClientProvider, deviceInformationProvider);
  }

  /**
   * Takes the dependencies directly and bypasses the stored providers. The constructor then builds
   * its own client from the given httpClient's builder.
   */
  public static JsonRpcHttpReaderClient newInstance(Analytics analyticsTracker,
      CrashTracker crashTracker, JsonRpcCallResultLogger jsonRpcCallResultLogger,
      w_2 httpClient, DeviceInformation deviceInformation) {
    return new JsonRpcHttpReaderClient(analyticsTracker, crashTracker, jsonRpcCallResultLogger, httpClient, deviceInformation);
  }
}
