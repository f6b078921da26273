package com.fenvevo.identity.auth.tracking;

import com.fenvevo.observabilitylib.ObservabilityProvider;

import di.InstanceProvider;

/**
 * Resolves the ObservabilityProvider on every get() call and builds a new logger each time.
 * Nothing is cached here.
 */
public final class IdentityObservabilityLoggerImpl_Factory implements InstanceProvider {
    private final InstanceProvider<ObservabilityProvider> observabilityProvider;

    public IdentityObservabilityLoggerImpl_Factory(InstanceProvider<ObservabilityProvider> provider) {
        this.observabilityProvider = provider;
    }

    @Override
    public IdentityObservabilityLoggerImpl get() {
        return newInstance(this.observabilityProvider.get());
    }

    public static IdentityObservabilityLoggerImpl_Factory create(InstanceProvider<ObservabilityProvider> provider) {
        return new IdentityObservabilityLoggerImpl_Factory(provider);
    }

    /**
     * Lets callers that already hold a provider skip the InstanceProvider.
     */
    public static IdentityObservabilityLoggerImpl newInstance(ObservabilityProvider observabilityProvider) {
        return new IdentityObservabilityLoggerImpl(observabilityProvider);
    }
}
