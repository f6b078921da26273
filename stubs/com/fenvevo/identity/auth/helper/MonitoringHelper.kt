package com.fenvevo.identity.auth.helper

import net.openid.appauth.AuthorizationException

/** Stand-in for the SDK's sign-in monitoring interface (not in the repo). */
interface MonitoringHelper {
    fun logTokenRefreshResult(success: Boolean, exception: Exception? = null)
    fun logFailedGetDiscoveryConfig(exception: AuthorizationException?)
}
