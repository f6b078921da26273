/*
 * Implements AuthRepository by delegation: configuration from ConfigurationClient, sign-in state
 * from IdentityStorage, and the migration hint from its API, which is called with the token as a
 * Bearer header.
 */
package com.fenvevo.identity.auth.data

import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.base.network.helper.ResponseHelperKt
import com.fenvevo.base.network.model.ApiResponse
import com.fenvevo.identity.auth.data.migration.LoginMigrationHintApi
import com.fenvevo.identity.auth.data.migration.PreAuthRequest
import com.fenvevo.identity.auth.data.migration.PreAuthResponse
import com.fenvevo.identity.auth.data.network.ConfigurationClient
import com.fenvevo.identity.auth.data.storage.IdentityStorage
import javax.inject.Inject
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration

/**
 * Stand-in for the SDK's AppAuth repository (not in the repo): the OpenID configuration from the
 * identity server, the sign-in state in IdentityStorage, the migration hint through its API.
 */
class AppAuthRepository @Inject constructor(
    private val configurationClient: ConfigurationClient,
    private val prefManager: IdentityStorage,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
    private val loginMigrationHintApi: LoginMigrationHintApi,
) : AuthRepository {
    override suspend fun fetchConfiguration(serviceUrl: String): AuthorizationServiceConfiguration =
        configurationClient.fetchConfiguration(serviceUrl)

    override suspend fun getLoginMigrationHint(token: String, email: String, redirectUri: String): ApiResponse<PreAuthResponse> =
        ResponseHelperKt.getResponseFromBody(
            loginMigrationHintApi.requestAuthenticationHint("Bearer $token", PreAuthRequest(email, redirectUri)),
            "migration hint",
        )

    override fun getLatestAuthState(): AuthState = prefManager.getAuthState()

    override fun persistAuthState(authState: AuthState) = prefManager.saveAuthState(authState)

    override fun clearAuthState() = prefManager.clearAuthState()
}
