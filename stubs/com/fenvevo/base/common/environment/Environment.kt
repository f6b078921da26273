package com.fenvevo.base.common.environment

import java.io.Serializable

/** Stand-in for the SDK's environment model (not in the repo): one environment's name, URLs and gRPC setting. */
data class Environment(
    val name: String,
    val apiUrl: String,
    val dashboardUrl: String,
    val cardHost: String,
    val isGrpcSecureConnection: Boolean,
    val apiGatewayUrl: String,
    val salesforceGatewayUrl: String,
    val paymentsRegistryUrl: String,
    val referralsUrl: String,
    val feesCalculatorUrl: String,
    val receiptsUrl: String,
    val autoReceiptsUrl: String,
    val marketplaceUrl: String,
    val supportApiUrl: String,
    val onlineStoreAdminApiUrl: String,
    val zReportsBffUrl: String,
    val payoutSettingsApiUrl: String,
    val otelCollectorUrl: String,
    val authUrl: String,
    val payPalUrl: String,
    val websiteBackendApiUrl: String,
    val payoutReportsUrl: String,
) : Serializable
