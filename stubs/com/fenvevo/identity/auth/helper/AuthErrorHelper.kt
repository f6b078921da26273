package com.fenvevo.identity.auth.helper

import com.fenvevo.identity.auth.data.network.model.LoginFlowError
import com.fenvevo.identity.auth.data.network.model.TokenError
import net.openid.appauth.AuthorizationException
import javax.inject.Inject

/**
 * Stand-in for the SDK's error classifier (not in the repo): an AppAuth error of the token
 * endpoint (invalid_grant and the like) needs a new sign-in; network and other errors may pass.
 */
class AuthErrorHelper @Inject constructor() {
    fun getTokenErrorFromException(exception: Exception): TokenError {
        val cause = exception.cause
        return if (cause is AuthorizationException && cause.type == AuthorizationException.TYPE_OAUTH_TOKEN_ERROR) {
            TokenError.UnrecoverableError(cause.error ?: cause.message)
        } else {
            TokenError.RecoverableError(cause?.message ?: exception.message)
        }
    }

    fun getLoginFlowErrorFromException(exception: AuthorizationException?): LoginFlowError =
        LoginFlowError(exception?.errorDescription ?: exception?.error, exception)
}
