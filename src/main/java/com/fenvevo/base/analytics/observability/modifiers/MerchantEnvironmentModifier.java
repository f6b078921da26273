/*
 * Attaches merchant context to events and exceptions. getParameters takes the base entries built
 * from AppConfiguration and adds the merchant code and business country code read from
 * UserDetailsProvider. Both map overloads pass this instance to the interface default mapping for
 * their type.
 */
package com.fenvevo.base.analytics.observability.modifiers;

import com.fenvevo.base.analytics.model.AppConfiguration;
import com.fenvevo.base.analytics.observability.ObservabilityExtensionsKt;
import com.fenvevo.base.common.config.UserDetailsProvider;
import com.fenvevo.observabilitylib.core.LogParameterValue;
import com.fenvevo.observabilitylib.core.modifier.EventModifier;
import com.fenvevo.observabilitylib.core.modifier.ExceptionModifier;
import com.fenvevo.observabilitylib.tracking.event.LogEvent;
import com.fenvevo.observabilitylib.tracking.exception.LogException;

import dagger.Lazy;

import java.util.Map;

import javax.inject.Inject;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class MerchantEnvironmentModifier implements ExceptionModifier, EventModifier {

    private final AppConfiguration appConfiguration;
    /**
     * Once resolved, the Lazy keeps the same UserDetailsProvider instance, but its getters are
     * called anew on every getParameters call, so the entries reflect the values it reports at
     * that time.
     */
    private final Lazy<UserDetailsProvider> userDetailsProvider;

    @Inject
    public MerchantEnvironmentModifier(
            AppConfiguration appConfiguration,
            Lazy<UserDetailsProvider> userDetailsProvider
    ) {
        this.appConfiguration = appConfiguration;
        this.userDetailsProvider = userDetailsProvider;
    }

    @Override
    public Map<String, LogParameterValue> getParameters() {
        // The constructor only stores the Lazy. UserDetailsProvider is first read here, so
        // building the modifier never resolves it.
        Map<String, LogParameterValue> baseInfo = MerchantEnvironmentModifierKt.baseInfo(appConfiguration);

        // The merchant code passes through observabilityStringValueOrEmpty, which also accepts
        // null, so the key is added whatever the provider returns.
        Pair<String, LogParameterValue> merchantCode = new Pair<>(
                "sumup.merchant.code",
                ObservabilityExtensionsKt.observabilityStringValueOrEmpty(userDetailsProvider.get().getMerchantCode())
        );
        // This second userDetailsProvider.get returns the same instance as the first, since a Lazy
        // resolves only once.
        Pair<String, LogParameterValue> merchantMCC = new Pair<>(
                "sumup.merchant.mcc",
                ObservabilityExtensionsKt.observabilityStringValueOrEmpty(userDetailsProvider.get().getBusinessCountryCode())
        );

        // MapsKt.plus returns a new map, and on a key clash the right-hand entries win, so these
        // two merchant entries override any same-named entries in the base info.
        return MapsKt.plus(baseInfo, MapsKt.mapOf(merchantCode, merchantMCC));
    }

    /**
     * Delegates to the EventModifier default implementation with this instance as the modifier;
     * the exception overload below does the same through ExceptionModifier.
     */
    @Override
    public LogEvent map(LogEvent event) {
        return EventModifier.DefaultImpls.map(this, event);
    }

    @Override
    public LogException map(LogException e) {
        return ExceptionModifier.DefaultImpls.map(this, e);
    }
}
