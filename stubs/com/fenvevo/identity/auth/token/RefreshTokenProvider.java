package com.fenvevo.identity.auth.token;

import kotlinx.coroutines.flow.SharedFlow;

/** Stand-in for the SDK's token auto-refresh interface (not in the repo). */
public interface RefreshTokenProvider {
    SharedFlow<String> observeTokenRefresh();
}
