package com.fenvevo.identity.auth.manager

import android.app.Activity
import android.content.Intent
import com.fenvevo.base.network.model.ApiResponse
import com.fenvevo.identity.auth.data.migration.PreAuthResponse
import com.fenvevo.identity.auth.data.network.model.LoginFlowError
import java.util.UUID

interface AuthManager {
    /**
     * Checks if the user is authenticated.
     */
    fun isAuthenticated(): Boolean

    /**
     * Checks if the cached token needs to be refreshed.
     * @return `true` if the latest cached token needs to be refreshed.
     */
    fun needsTokenRefresh(): Boolean

    /**
     * Returns the latest cached token.
     */
    fun getCachedToken(): String?

    suspend fun showAuthorization(
        activity: Activity,
        loginHint: String,
        requestId: UUID? = null,
    )

    /**
     * The request id is a String here, while the show methods take an optional UUID.
     */
    suspend fun getMigrationHint(
        idToken: String,
        clientId: String,
        requestId: String,
    ): ApiResponse<PreAuthResponse>

    /**
     * The auth hint is a separate parameter from the login hint that showAuthorization takes.
     */
    suspend fun showMigration(
        activity: Activity,
        authHint: String,
        requestId: UUID? = null,
    )

    /**
     * Unlike the other flows, sign-up takes no hint.
     */
    suspend fun showSignUp(
        activity: Activity,
        requestId: UUID? = null,
    )

    /**
     * Handles the result of the authorization flow delivered in [intent].
     */
    fun finalizeAuthorization(
        intent: Intent,
        callback: AuthorizationCallback,
    )

    /**
     * Clears all data from memory
     */
    fun clear()

    /**
     * Callback listener for when we finished calling [AuthManager.finalizeAuthorization].
     */
    interface AuthorizationCallback {
        /**
         * Method called when the authorization finished successfully.
         * @param accessToken The token we are going to use for authorizing our later requests.
         */
        fun onSuccess(accessToken: String)

        /**
         * Method called if the authorization failed.
         * @param exception Error indicating why the call failed.
         */
        fun onError(exception: LoginFlowError)
    }

    /**
     * Two separate constants; keep their values distinct so the authorization flow and the
     * migration flow are never mistaken for each other.
     */
    companion object {
        const val RC_AUTH = 34
        const val RC_MIGRATION = 35
    }
}
