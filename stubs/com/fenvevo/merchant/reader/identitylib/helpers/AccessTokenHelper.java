package com.fenvevo.merchant.reader.identitylib.helpers;

import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.token.AccessTokenChecker;

/** Stand-in for the SDK's access-token checker (not in the repo): there is no token to check or renew here. */
public class AccessTokenHelper implements AccessTokenChecker {
    public AccessTokenHelper(RemoteConfig remoteConfig, IdentityPreferencesManager identityPreferencesManager, CrashTracker crashTracker, PythiaMonitoringLogger pythiaMonitoringLogger, IdentityAuthLoginToggle identityAuthLoginToggle, rpcReaderManager rpcReaderManager) {
    }

    @Override
    public void checkAccessToken() {
        // no token to check or renew here
    }
}
