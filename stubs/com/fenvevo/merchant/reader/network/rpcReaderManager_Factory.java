package com.fenvevo.merchant.reader.network;

import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.jsonRpcUtilities.JsonRpcReaderClient;

import javax.inject.Provider;

/** Stand-in for the SDK's generated rpcReaderManager factory (not in the repo): the stand-in manager takes none of its dependencies. */
public final class rpcReaderManager_Factory {
    public static rpcReaderManager newInstance(IdentityAuthLoginToggle identityAuthLoginToggle, IdentityModel identityModel, CrashTracker crashTracker,
            Provider tokenProvider, JsonRpcReaderClient jsonRpcReaderClient, LoginIntentProvider loginIntentProvider) {
        return new rpcReaderManager();
    }
}
