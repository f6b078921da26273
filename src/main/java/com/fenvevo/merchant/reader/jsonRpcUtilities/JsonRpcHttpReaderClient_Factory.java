/*
 * Supplies JsonRpcHttpReaderClient objects for Dagger through constructor injection. get() reads
 * all five providers and passes their values to the client's constructor through newInstance().
 * That constructor derives a new OkHttpClient from the injected one and reads proxy mode at that
 * moment. Each get() therefore yields a client with its own base OkHttpClient, set up for the
 * proxy mode in force then. create() only stores the providers; none is read until get().
 */
package com.fenvevo.merchant.reader.jsonRpcUtilities;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.merchant.reader.monitoring.JsonRpcCallResultLogger;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class JsonRpcHttpReaderClient_Factory implements Provider<JsonRpcHttpReaderClient> {
  private final Provider<Analytics> analyticsTrackerProvider;

  private final Provider<CrashTracker> crashTrackerProvider;

  private final Provider<JsonRpcCallResultLogger> jsonRpcCallResultLoggerProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<DeviceInformation> deviceInformationProvider;

  public JsonRpcHttpReaderClient_Factory(Provider<Analytics> analyticsTrackerProvider,
      Provider<CrashTracker> crashTrackerProvider,
      Provider<JsonRpcCallResultLogger> jsonRpcCallResultLoggerProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<DeviceInformation> deviceInformationProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.crashTrackerProvider = crashTrackerProvider;
    this.jsonRpcCallResultLoggerProvider = jsonRpcCallResultLoggerProvider;
    this.httpClientProvider = httpClientProvider;
    this.deviceInformationProvider = deviceInformationProvider;
  }

  @Override
  public JsonRpcHttpReaderClient get() {
    // The providers are read in the constructor's parameter order: analytics, crash tracker,
    // result logger, HTTP client, device information.
    return newInstance(analyticsTrackerProvider.get(), crashTrackerProvider.get(), jsonRpcCallResultLoggerProvider.get(), httpClientProvider.get(), deviceInformationProvider.get());
  }

  public static JsonRpcHttpReaderClient_Factory create(Provider<Analytics> analyticsTrackerProvider,
      Provider<CrashTracker> crashTrackerProvider,
      Provider<JsonRpcCallResultLogger> jsonRpcCallResultLoggerProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<DeviceInformation> deviceInformationProvider) {
    return new JsonRpcHttpReaderClient_Factory(analyticsTrackerProvider, crashTrackerProvider, jsonRpcCallResultLoggerProvider, httpClientProvider, deviceInformationProvider);
  }

  public static JsonRpcHttpReaderClient newInstance(Analytics analyticsTracker,
      CrashTracker crashTracker, JsonRpcCallResultLogger jsonRpcCallResultLogger,
      OkHttpClient httpClient, DeviceInformation deviceInformation) {
    // Builds the client directly from ready dependencies, without any providers, and runs the same
    // proxy setup at construction time.
    return new JsonRpcHttpReaderClient(analyticsTracker, crashTracker, jsonRpcCallResultLogger, httpClient, deviceInformation);
  }
}
