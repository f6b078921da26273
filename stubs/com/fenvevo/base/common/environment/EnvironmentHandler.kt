/*
 * Declares mutable per-environment URLs and settings plus lookups by environment key, and
 * getCustomEnvironments may return null.
 */
package com.fenvevo.base.common.environment

/** Stand-in for the SDK's environment interface (not in the repo): the members EnvironmentProvider implements. */
interface EnvironmentHandler {
    var apiBaseUrl: String
    var apiDashboardUrl: String
    var apiGatewayUrl: String
    var salesforceGatewayUrl: String
    var paymentsRegistryUrl: String
    var referralsUrl: String
    var apiTriangleUrl: String
    var payoutReportsUrl: String
    var cardHost: String
    var feesCalculatorUrl: String
    var receiptsUrl: String
    var autoReceiptsUrl: String
    var marketplaceUrl: String
    var supportApiUrl: String
    var onlineStoreAdminApiUrl: String
    var zReportsBffUrl: String
    var payoutSettingsApiUrl: String
    var otelCollectorUrl: String
    var environmentName: String
    var authUrl: String
    var payPalUrl: String
    var websiteBackendApiUrl: String
    var cookieAuthWhiteListedUrls: Array<String>
    var secureGrpcConnection: Boolean

    fun getShopBaseUrl(): String

    fun getSavedEnvironment(): String

    fun getEnvironment(environmentKey: String): Environment

    fun getAPIUrlForEnvironment(environment: String, apiType: String): String

    fun setEnvironment(environmentKey: String)

    fun getCustomEnvironments(): Map<String, Environment>?
}
