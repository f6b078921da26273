package com.fenvevo.merchant.reader.identitylib.models;

import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.identity.auth.manager.AuthManager;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.util.Utils;

import java.util.UUID;

/**
 * Stand-in for the SDK's signed-in merchant model (not in the repo): the reader screens' use
 * cases only receive it from the graph; logout clears the old login's access token or the
 * new login's flag.
 */
public class IdentityModel {
    private String mAccessToken;
    private final UUID mDeviceUUID = UUID.randomUUID();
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

    public IdentityModel() {
    }

    public IdentityModel(IdentityAuthLoginToggle identityAuthLoginToggle, AuthManager authManager, IdentityPreferencesManager identityPreferencesManager, Utils.DeviceUuidFactory deviceUuidFactory) {
    }

    public String getMerchantCode() {
        return null;
    }

    public UUID getDeviceUUID() {
        return mDeviceUUID;
    }
}
