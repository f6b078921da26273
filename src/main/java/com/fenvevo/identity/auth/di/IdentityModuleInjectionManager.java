/*
 * Keeps a process-wide reference to the most recently constructed manager, so code without
 * injection can reach its InvalidTokenHandler through getInstance().
 */
package com.fenvevo.identity.auth.di;

import android.content.Context;

import com.fenvevo.identity.auth.token.InvalidTokenHandler;

import timber.log.Timber;

public class IdentityModuleInjectionManager {

    private static IdentityModuleInjectionManager sInstance;

    private final InvalidTokenHandler mInvalidTokenHandler;

    public IdentityModuleInjectionManager(
        final Context context,
        InvalidTokenHandler invalidTokenHandler
    ) {
        // The context is only logged, not stored.
        Timber.d("IdentityModuleInjectionManager() called with: context = [" + context + "], invalidTokenHandler = [" + invalidTokenHandler + "]");
        // Each construction overwrites the static reference; before the first one, getInstance()
        // returns null.
        sInstance = this;
        this.mInvalidTokenHandler = invalidTokenHandler;
    }

    public static IdentityModuleInjectionManager getInstance() {
        Timber.d("getInstance() called");
        return sInstance;
    }

    public InvalidTokenHandler getInvalidTokenHandler() {
        return this.mInvalidTokenHandler;
    }
}
