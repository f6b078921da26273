package com.fenvevo.merchant.reader.managers;

import android.content.Context;
import android.content.SharedPreferences;
/** Stand-in for the SDK's reader preferences (not in the repo): the activation code, kept in memory. */
public class ReaderPreferencesManager {
    private String mActivationCode;

    public String getActivationCode() {
        return mActivationCode;
    }

    public void setActivationCode(String activationCode) {
        mActivationCode = activationCode;
    }

    public ReaderPreferencesManager() {
    }

    public ReaderPreferencesManager(SharedPreferences sharedPreferences, Context context) {
    }
}
