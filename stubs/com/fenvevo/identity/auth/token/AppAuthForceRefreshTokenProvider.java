package com.fenvevo.identity.auth.token;

/** Stand-in for the SDK's always-refreshing token provider (not in the repo): only named by HiltAuthModule's binding. */
public interface AppAuthForceRefreshTokenProvider extends TokenProvider {
}
