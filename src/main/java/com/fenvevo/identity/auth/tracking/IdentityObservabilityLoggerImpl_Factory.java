/*
 * Supplies IdentityObservabilityLoggerImpl to dependency injection. Each get() pulls an
 * ObservabilityProvider from the wrapped Provider and builds a new logger around it, so no logger
 * is cached here.
 */
package com.fenvevo.identity.auth.tracking;

import com.fenvevo.observabilitylib.ObservabilityProvider;

import javax.inject.Provider;

public final class IdentityObservabilityLoggerImpl_Factory implements Provider {
    private final Provider<ObservabilityProvider> observabilityProvider;

    public IdentityObservabilityLoggerImpl_Factory(Provider<ObservabilityProvider> provider) {
        this.observabilityProvider = provider;
    }

    @Override
    public IdentityObservabilityLoggerImpl get() {
        // The wrapped Provider is queried on every call, so any scoping comes from that Provider,
        // not from this factory.
        return newInstance(this.observabilityProvider.get());
    }

    /**
     * Only wraps the given Provider; nothing is resolved until get() is called.
     */
    public static IdentityObservabilityLoggerImpl_Factory create(Provider<ObservabilityProvider> provider) {
        return new IdentityObservabilityLoggerImpl_Factory(provider);
    }

    /**
     * Lets callers that already hold a provider skip the Provider.
     */
    public static IdentityObservabilityLoggerImpl newInstance(ObservabilityProvider observabilityProvider) {
        return new IdentityObservabilityLoggerImpl(observabilityProvider);
    }
}
