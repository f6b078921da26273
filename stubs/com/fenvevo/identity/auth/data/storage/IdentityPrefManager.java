/*
 * Keeps AppAuth's AuthState as JSON in private preferences, and a missing or unparseable entry
 * yields a fresh state from FreshAuthStateProvider instead.
 */
package com.fenvevo.identity.auth.data.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvevo.identity.auth.helper.FreshAuthStateProvider;

import net.openid.appauth.AuthState;

import org.json.JSONException;

/** Stand-in for the SDK's sign-in state storage (not in the repo): AppAuth's AuthState as JSON in preferences. */
public class IdentityPrefManager implements IdentityStorage {
    private static final String KEY_AUTH_STATE = "auth_state";
    private final SharedPreferences prefs;
    private final FreshAuthStateProvider freshAuthStateProvider;

    public IdentityPrefManager(Context context, FreshAuthStateProvider freshAuthStateProvider) {
        this.prefs = context.getSharedPreferences("identity_prefs", Context.MODE_PRIVATE);
        this.freshAuthStateProvider = freshAuthStateProvider;
    }

    @Override
    public AuthState getAuthState() {
        String json = prefs.getString(KEY_AUTH_STATE, null);
        try {
            return json == null ? freshAuthStateProvider.get() : AuthState.jsonDeserialize(json);
        } catch (JSONException e) {
            return freshAuthStateProvider.get();
        }
    }

    @Override
    public void saveAuthState(AuthState authState) {
        prefs.edit().putString(KEY_AUTH_STATE, authState.jsonSerializeString()).apply();
    }

    @Override
    public void clearAuthState() {
        prefs.edit().remove(KEY_AUTH_STATE).apply();
    }
}
