/*
 * Keeps four values in memory fields only; the SharedPreferences constructor ignores its argument,
 * so nothing persists across instances.
 */
package com.fenvevo.merchant.reader.identitylib.managers;

import android.content.SharedPreferences;
/** Stand-in for the SDK's sign-in preferences (not in the repo): the old login's remembered values. */
public class IdentityPreferencesManager {
    private boolean mWasLastLoginOldLogin;
    private String mPassword;
    private String mCountry;
    private String mLastLoggedInMerchantCode;

    public boolean getWasLastLoginOldLogin() {
        return mWasLastLoginOldLogin;
    }

    public void setWasLastLoginOldLogin(boolean value) {
        mWasLastLoginOldLogin = value;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public String getLastLoggedInMerchantCode() {
        return mLastLoggedInMerchantCode;
    }

    public void setLastLoggedInMerchantCode(String merchantCode) {
        mLastLoggedInMerchantCode = merchantCode;
    }

    public IdentityPreferencesManager() {
    }

    public IdentityPreferencesManager(SharedPreferences sharedPreferences) {
    }
}
