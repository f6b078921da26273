package com.fenvevo.identity.auth.token;

import com.fenvevo.identity.auth.data.network.model.TokenError;

/** Stand-in for the SDK's access token interface (not in the repo). */
public interface TokenProvider {
    void getToken(TokenCallback callback);

    interface TokenCallback {
        void onSuccess(String token);

        void onError(TokenError error);
    }
}
