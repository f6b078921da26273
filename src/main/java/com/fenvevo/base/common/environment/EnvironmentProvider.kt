/*
 * Resolves the backend URLs and the gRPC security flag for the selected environment and exposes
 * them as mutable properties. The environment key comes from EnvironmentStorage, falling back to
 * ConfigProvider's default. getEnvironment prefers an entry from a serialized map in the cache
 * directory; otherwise it builds an Environment from app resources named after the key. setUrls
 * copies that Environment into the lateinit properties once during construction and again on each
 * setEnvironment call, which also persists the new key.
 */
package com.fenvevo.base.common.environment

import android.annotation.SuppressLint
import android.content.Context
import com.fenvevo.base.common.config.ConfigProvider
import java.io.File
import java.io.FileInputStream
import java.io.ObjectInputStream
import javax.inject.Inject
import timber.log.Timber

internal class EnvironmentProvider @Inject constructor(
    private val context: Context,
    private val configProvider: ConfigProvider,
    private val environmentStorage: EnvironmentStorage
) : EnvironmentHandler {

    /**
     * Resolved on first access, which happens inside init. It holds the startup key only, because
     * setEnvironment does not update it.
     */
    private val environmentKey: String by lazy { getSavedEnvironment() }

    /**
     * This must be declared above init. Initializers run in declaration order, so a lazy placed
     * below would still be null when init reads it. Like environmentKey, it keeps the startup
     * Environment even after setEnvironment.
     */
    private val environment: Environment by lazy { getEnvironment(environmentKey) }

    init {
        // Fills every lateinit property during construction. Reading one before setUrls has run
        // would throw UninitializedPropertyAccessException.
        setUrls(environment)
    }

    override lateinit var apiBaseUrl: String
    override lateinit var apiDashboardUrl: String
    override lateinit var apiGatewayUrl: String
    override lateinit var salesforceGatewayUrl: String
    override lateinit var paymentsRegistryUrl: String
    override lateinit var referralsUrl: String
    override lateinit var apiTriangleUrl: String
    override lateinit var payoutReportsUrl: String
    override lateinit var cardHost: String
    override lateinit var feesCalculatorUrl: String
    override lateinit var receiptsUrl: String
    override lateinit var autoReceiptsUrl: String
    override lateinit var marketplaceUrl: String
    override lateinit var supportApiUrl: String
    override lateinit var onlineStoreAdminApiUrl: String
    override lateinit var zReportsBffUrl: String
    override lateinit var payoutSettingsApiUrl: String
    override lateinit var otelCollectorUrl: String
    override lateinit var environmentName: String
    override lateinit var authUrl: String
    override lateinit var payPalUrl: String
    override lateinit var websiteBackendApiUrl: String
    override lateinit var cookieAuthWhiteListedUrls: Array<String>
    /**
     * This initializer runs after init. It rewrites the value setUrls just set, using the same
     * lazy environment, so the result is unchanged. Later updates come only from setUrls.
     */
    override var secureGrpcConnection: Boolean = environment.isGrpcSecureConnection

    override fun getShopBaseUrl(): String {
        // Reads resources directly with the current environmentName rather than going through
        // getEnvironment, so a custom environment's dashboardUrl is not used here.
        return getAPIUrlForEnvironment(environmentName, API_URL_DASHBOARD)
    }

    override fun getSavedEnvironment(): String {
        // A stored name wins. The config default applies only when storage returns null.
        return environmentStorage.getEnvironmentName() ?: configProvider.getDefaultEnvironment()
    }

    override fun getEnvironment(environmentKey: String): Environment {
        val customEnvironments = getCustomEnvironments()
        // Custom entries override resource-based ones with the same key. A missing or unreadable
        // file yields null, so the lookup falls through to resources.
        if (customEnvironments != null && customEnvironments.containsKey(environmentKey)) {
            return customEnvironments[environmentKey]!!
        }
        // Each field is looked up as a separate resource named from the key. Every one of these
        // resources must exist for a key that has no custom entry, or the lookup throws.
        return Environment(
            name = environmentKey,
            apiUrl = getAPIUrlForEnvironment(environmentKey, API_URL_API),
            dashboardUrl = getAPIUrlForEnvironment(environmentKey, API_URL_DASHBOARD),
            cardHost = getAPIUrlForEnvironment(environmentKey, API_URL_CARD),
            isGrpcSecureConnection = getSettingForEnvironment(
                environmentKey,
                GRPC_CONNECTION_SECURE_ID
            ),
            apiGatewayUrl = getAPIUrlForEnvironment(environmentKey, API_URL_GATEWAY),
            salesforceGatewayUrl = getAPIUrlForEnvironment(
                environmentKey,
                API_URL_SALESFORCE_GATEWAY
            ),
            paymentsRegistryUrl = getAPIUrlForEnvironment(
                environmentKey,
                API_URL_PAYMENTS_REGISTRY
            ),
            referralsUrl = getAPIUrlForEnvironment(environmentKey, API_URL_REFERRALS),
            feesCalculatorUrl = getAPIUrlForEnvironment(environmentKey, API_URL_FEES_CALCULATOR),
            receiptsUrl = getAPIUrlForEnvironment(environmentKey, API_URL_RECEIPTS),
            autoReceiptsUrl = getAPIUrlForEnvironment(environmentKey, API_URL_AUTO_RECEIPTS),
            marketplaceUrl = getAPIUrlForEnvironment(environmentKey, API_URL_MARKETPLACE),
            supportApiUrl = getAPIUrlForEnvironment(environmentKey, API_URL_SUPPORT_API),
            onlineStoreAdminApiUrl = getAPIUrlForEnvironment(
                environmentKey,
                API_URL_ONLINE_STORE_ADMIN
            ),
            zReportsBffUrl = getAPIUrlForEnvironment(environmentKey, API_URL_Z_REPORTS_BFF),
            payoutSettingsApiUrl = getAPIUrlForEnvironment(
                environmentKey,
                API_URL_PAYOUT_SETTINGS_BFF
            ),
            otelCollectorUrl = getAPIUrlForEnvironment(environmentKey, API_URL_OTEL_COLLECTOR),
            authUrl = getAPIUrlForEnvironment(environmentKey, API_URL_AUTH),
            payPalUrl = getAPIUrlForEnvironment(environmentKey, API_URL_PAYPAL),
            websiteBackendApiUrl = getAPIUrlForEnvironment(environmentKey, API_URL_WEBSITE_BACKEND),
            payoutReportsUrl = getAPIUrlForEnvironment(environmentKey, API_URL_PAYOUT_REPORTS)
        )
    }

    @SuppressLint("DiscouragedApi")
    private fun getSettingResIdForEnvironment(environment: String, setting: String): Int {
        // Builds a fully qualified name of the form package:type/entry. For example, key "staging"
        // with GRPC_CONNECTION_SECURE_ID gives "<package>:bool/staging_grpc_connection_secure".
        // Because the name is fully qualified, getIdentifier needs no separate type or package
        // arguments.
        val resID = String.format(
            "%s:%s/%s_%s",
            context.packageName,
            "bool",
            environment,
            setting
        )
        // getIdentifier returns 0 when no resource matches the name.
        return context.resources.getIdentifier(resID, null, null)
    }

    @SuppressLint("DiscouragedApi")
    private fun getURLResIdForEnvironment(environment: String, apiType: String): Int {
        // Uses the same scheme for string resources, with a fixed prefix placed before the
        // environment key and apiType. For example, key "staging" with API_URL_DASHBOARD produces
        // a name ending in "_staging_dashboard".
        val resID: String = String.format(
            "%s:%s/sumup_url_%s_%s",
            context.packageName,
            "string",
            environment,
            apiType
        )
        return context.resources.getIdentifier(resID, null, null)
    }

    private fun getSettingForEnvironment(environment: String, setting: String): Boolean {
        // An id of 0 from a missing resource makes getBoolean throw Resources.NotFoundException.
        return context.resources.getBoolean(getSettingResIdForEnvironment(environment, setting))
    }

    override fun getAPIUrlForEnvironment(environment: String, apiType: String): String {
        // An id of 0 from a missing resource makes getString throw Resources.NotFoundException.
        return context.getString(getURLResIdForEnvironment(environment, apiType))
    }

    private fun setUrls(environment: Environment) {
        Timber.d("Using environment: $environment")
        val apiUrl = environment.apiUrl
        environmentName = environment.name
        // No separator is inserted, so any slash between apiUrl and the version must come from
        // apiUrl itself. For example, an apiUrl ending in "/" gives "<apiUrl>api/0.1/".
        apiBaseUrl = "$apiUrl$API_VERSION/"
        // Keeps the raw apiUrl without the version path.
        apiTriangleUrl = apiUrl
        apiDashboardUrl = environment.dashboardUrl
        cardHost = environment.cardHost
        secureGrpcConnection = environment.isGrpcSecureConnection
        apiGatewayUrl = environment.apiGatewayUrl
        salesforceGatewayUrl = environment.salesforceGatewayUrl
        paymentsRegistryUrl = environment.paymentsRegistryUrl
        referralsUrl = environment.referralsUrl
        feesCalculatorUrl = environment.feesCalculatorUrl
        receiptsUrl = environment.receiptsUrl
        autoReceiptsUrl = environment.autoReceiptsUrl
        marketplaceUrl = environment.marketplaceUrl
        supportApiUrl = environment.supportApiUrl
        onlineStoreAdminApiUrl = environment.onlineStoreAdminApiUrl
        zReportsBffUrl = environment.zReportsBffUrl
        payoutSettingsApiUrl = environment.payoutSettingsApiUrl
        otelCollectorUrl = environment.otelCollectorUrl
        authUrl = environment.authUrl
        payPalUrl = environment.payPalUrl
        websiteBackendApiUrl = environment.websiteBackendApiUrl
        payoutReportsUrl = environment.payoutReportsUrl
        // Built last, after apiDashboardUrl and feesCalculatorUrl have been assigned, so it
        // captures their current values.
        cookieAuthWhiteListedUrls = arrayOf(apiDashboardUrl, feesCalculatorUrl)
    }

    override fun setEnvironment(environmentKey: String) {
        // Throws IllegalStateException with this message when ConfigProvider disallows changes,
        // before anything is stored.
        check(configProvider.areEnvironmentChangesAllowed) {
            "Environment changes not allowed"
        }
        // Persisting the key first means the next construction picks it up through
        // getSavedEnvironment.
        environmentStorage.setEnvironmentName(environmentKey)
        // Updates the public properties immediately, while the lazy environmentKey and environment
        // keep their startup values.
        setUrls(getEnvironment(environmentKey))
    }

    // Custom environments are kept as a serialized map in the cache directory.
    override fun getCustomEnvironments(): Map<String, Environment>? {
        // The file is read from disk again on every call. If it does not exist, there are no
        // custom environments.
        val filePath = File(context.cacheDir, CUSTOM_ENVIRONMENTS_FILE)
        if (!filePath.exists()) {
            return null
        }

        var fileInputStream: FileInputStream? = null
        var objectInputStream: ObjectInputStream? = null
        try {
            fileInputStream = FileInputStream(filePath.path)
            objectInputStream = ObjectInputStream(fileInputStream)
            // The cast checks only that the object is a Map; key and value types are not verified
            // at runtime.
            return objectInputStream.readObject() as Map<String, Environment>
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Each close is guarded separately, so a failure closing one stream still lets the
            // other be closed.
            try {
                fileInputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                objectInputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    companion object {

        /**
         * Name of the file under context.cacheDir that holds the serialized custom map.
         */
        private const val CUSTOM_ENVIRONMENTS_FILE = "custom_environments"
        /**
         * The API_URL_ values are the apiType suffixes that getURLResIdForEnvironment appends to
         * resource names.
         */
        private const val API_URL_API = "api"
        private const val API_URL_DASHBOARD = "dashboard"
        private const val API_URL_CARD = "card"
        private const val API_URL_GATEWAY = "api_gateway"
        private const val API_URL_SALESFORCE_GATEWAY = "salesforce_gateway"
        private const val API_URL_PAYMENTS_REGISTRY = "payments_registry"
        private const val API_URL_REFERRALS = "referrals"
        private const val API_URL_FEES_CALCULATOR = "fees_calculator"
        private const val API_URL_RECEIPTS = "receipts"
        private const val API_URL_AUTO_RECEIPTS = "auto_receipts"
        private const val API_URL_MARKETPLACE = "marketplace"
        private const val API_URL_SUPPORT_API = "support_api"
        private const val API_URL_ONLINE_STORE_ADMIN = "online_store_admin"
        private const val API_URL_Z_REPORTS_BFF = "z_reports_bff"
        private const val API_URL_PAYOUT_SETTINGS_BFF = "payout_settings"
        private const val API_URL_OTEL_COLLECTOR = "otel_collector"
        private const val API_URL_AUTH = "auth"
        private const val API_URL_PAYPAL = "paypal"
        private const val API_URL_WEBSITE_BACKEND = "website_backend"
        private const val API_URL_PAYOUT_REPORTS = "payout_reports"
        /**
         * Appended to apiUrl to form apiBaseUrl.
         */
        private const val API_VERSION = "api/0.1"
        /**
         * Setting suffix for the per-environment bool resource that is read into
         * isGrpcSecureConnection.
         */
        private const val GRPC_CONNECTION_SECURE_ID = "grpc_connection_secure"
    }
}
