/*
 * Only the factory's constructor exists, and its empty body drops all fourteen arguments, so the
 * factory neither keeps dependencies nor can create a view model.
 */
package com.fenvevo.merchant.reader.identitylib.ui.activities.ssologin;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.identity.auth.manager.AuthManager;
import com.fenvevo.merchant.reader.helpers.PythiaReaderHelper;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.managers.PaxStoneMigrationPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.identitylib.tracking.LoginFlowPythiaTracking;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.paymentinitiation.CancelConsentUnauthenticatedUseCase;
import com.fenvevo.migration.MigrationTrialHelper;

/** Stand-in for the SDK's single-sign-on login view model (not in the repo): only its factory, which the graph builds. */
public class SSOLoginViewModel {
    public static class Factory {
        public Factory(Analytics analytics, CrashTracker crashTracker, IdentityPreferencesManager identityPreferencesManager,
                PaxStoneMigrationPreferencesManager paxStoneMigrationPreferencesManager, ReaderConfigurationModel readerConfigurationModel,
                IdentityModel identityModel, RemoteConfig remoteConfig, PythiaReaderHelper pythiaReaderHelper,
                LoginFlowPythiaTracking loginFlowPythiaTracking, AuthManager authManager,
                CancelConsentUnauthenticatedUseCase cancelConsentUnauthenticatedUseCase, MigrationTrialHelper migrationTrialHelper,
                rpcReaderManager rpcReaderManager, ReaderPreferencesManager readerPreferencesManager) {
        }
    }
}
