package com.fenvevo.merchant.reader.identitylib.stub;

import com.fenvevo.identity.auth.token.TokenProvider;

/** Stand-in for the SDK's token provider stub (not in the repo): the SDK build has no token service; it hands out no token. */
public class StubTokenProvider implements TokenProvider {

    @Override
    public void getToken(TokenCallback callback) {
        callback.onSuccess(null);
    }
}
