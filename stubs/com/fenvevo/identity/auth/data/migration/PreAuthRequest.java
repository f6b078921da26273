package com.fenvevo.identity.auth.data.migration;

/** Stand-in for the SDK's login-migration hint request body (not in the repo). */
public class PreAuthRequest {
    public final String email;
    public final String redirectUri;

    public PreAuthRequest(String email, String redirectUri) {
        this.email = email;
        this.redirectUri = redirectUri;
    }
}
