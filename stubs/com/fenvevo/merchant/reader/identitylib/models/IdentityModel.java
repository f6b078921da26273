package com.fenvevo.merchant.reader.identitylib.models;

/**
 * Stand-in for the SDK's signed-in merchant model (not in the repo): the reader screens' use
 * cases only receive it from the graph; logout clears the old login's access token or the
 * new login's flag.
 */
public class IdentityModel {
    private String mAccessToken;
    private boolean mIsLoggedInWithAuth;

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public void clearAccessToken() {
        mAccessToken = null;
    }

    public void setIsLoggedInWithAuth(boolean loggedInWithAuth) {
        mIsLoggedInWithAuth = loggedInWithAuth;
    }
}
