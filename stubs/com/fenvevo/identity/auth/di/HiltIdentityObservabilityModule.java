package com.fenvevo.identity.auth.di;

import com.fenvevo.observabilitylib.ObservabilityProvider;

/** Stand-in for the SDK's identity observability module (not in the repo): one observability provider. */
public interface HiltIdentityObservabilityModule {
    Companion Companion = new Companion();

    final class Companion {
        public ObservabilityProvider provideIdentityObservabilityProvider() {
            return new ObservabilityProvider();
        }
    }
}
