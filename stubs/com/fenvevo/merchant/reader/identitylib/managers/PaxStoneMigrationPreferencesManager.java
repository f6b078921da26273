package com.fenvevo.merchant.reader.identitylib.managers;

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import android.content.SharedPreferences;
/** Stand-in for the SDK's PaxStoneMigrationPreferencesManager (not in the repo). */
public class PaxStoneMigrationPreferencesManager {
    public PaxStoneMigrationPreferencesManager(SharedPreferences sharedPreferences, IdentityModel identityModel) {
    }
}
