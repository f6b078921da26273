package com.fenvevo.identity.auth.helper;

import net.openid.appauth.AuthorizationException;

import timber.log.Timber;

/** Stand-in for the SDK's sign-in monitoring (not in the repo): logs what it is told. */
public class PythiaMonitoringHelper implements MonitoringHelper {
    @Override
    public void logTokenRefreshResult(boolean success, Exception exception) {
        Timber.i("Token refresh success=" + success + " " + exception);
    }

    @Override
    public void logFailedGetDiscoveryConfig(AuthorizationException exception) {
        Timber.w("Discovery config failed " + exception);
    }
}
