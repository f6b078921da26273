/*
 * Declares a monitoring logger's calls: environment setup, init, start, event logging, metrics.
 */
package com.fenvevo.base.analytics.monitoring

import com.fenvevo.pythia.kit.Metric
import com.fenvevo.pythia.kit.Pythia
import java.util.UUID

/** Stand-in for the SDK's monitoring logger interface (not in the repo), as PythiaMonitoringLoggerStub implements it. */
interface PythiaMonitoringLogger {
    fun setServerEnvironment(environment: String)
    fun setEnvironment(environment: Pythia.Environment)
    fun setMerchantCode(merchantCode: String?)
    fun getFormattedServerEnvironment(): String
    fun isSendingLogsEnabled(): Boolean
    fun init(environmentName: String, deviceUUID: UUID)
    fun start()
    fun logEvent(event: PythiaLogEvent)
    fun logReaderEvent(event: PythiaLogEvent)
    fun createBooleanMetric(name: String, defaultValue: Boolean): Metric
    fun createMetricWithLabels(name: String, labels: Map<String, String>): Metric
}
