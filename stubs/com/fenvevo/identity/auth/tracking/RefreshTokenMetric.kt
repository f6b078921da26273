package com.fenvevo.identity.auth.tracking

import com.fenvevo.identity.auth.data.network.model.TokenError

/** Stand-in for the SDK's token refresh metric (not in the repo): its event name and counter. */
data class RefreshTokenMetric(val success: Boolean, val error: TokenError? = null) {
    val name: String get() = if (success) "token_refresh_success" else "token_refresh_failure"
    val counterMetric: String get() = "token_refresh_total"
}
