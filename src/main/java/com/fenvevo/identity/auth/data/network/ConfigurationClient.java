/*
 * Turns AppAuth's callback-based discovery fetch into a suspending call. fetchConfiguration parses
 * the given issuer URL and starts the fetch. It then resumes the caller with the discovered
 * configuration, or with a failure built by AuthErrorHelper, which is also reported to
 * MonitoringHelper.
 */
package com.fenvevo.identity.auth.data.network;

import android.net.Uri;

import com.fenvevo.identity.auth.helper.AuthErrorHelper;
import com.fenvevo.identity.auth.helper.MonitoringHelper;

import kotlin.ResultKt;

import javax.inject.Inject;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationServiceConfiguration;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.internal.Intrinsics;

public class ConfigurationClient {
    final MonitoringHelper monitoringHelper;
    final AuthErrorHelper authErrorHelper;

    @Inject
    public ConfigurationClient(
            final MonitoringHelper monitoringHelper,
            final AuthErrorHelper authErrorHelper
    ) {
        Intrinsics.checkNotNullParameter(monitoringHelper, "monitoringHelper");
        Intrinsics.checkNotNullParameter(authErrorHelper, "authErrorHelper");
        this.monitoringHelper = monitoringHelper;
        this.authErrorHelper = authErrorHelper;
    }

    public Object fetchConfiguration(String auth, Continuation<? super AuthorizationServiceConfiguration> $completion) {
        // SafeContinuation lets the callback resume at most once and works whether the callback
        // fires before or after this method returns.
        SafeContinuation safeContinuation = new SafeContinuation<>(IntrinsicsKt.intercepted($completion));
        AuthorizationServiceConfiguration.fetchFromIssuer(
                Uri.parse(auth),
                new AuthorizationServiceConfiguration.RetrieveConfigurationCallback() {

                    public final void onFetchConfigurationCompleted(final AuthorizationServiceConfiguration config, final AuthorizationException ex) {
                        if (config != null) {
                            safeContinuation.resumeWith(config);
                            return;
                        }

                        // A null config counts as failure; the caller is resumed before logging,
                        // so the coroutine may already continue while the failure is being
                        // reported.
                        safeContinuation.resumeWith(ResultKt.createFailure(authErrorHelper.getLoginFlowErrorFromException(ex)));
                        monitoringHelper.logFailedGetDiscoveryConfig(ex);
                    }
                }
        );

        // Returns the coroutine-suspended marker if the callback has not fired yet, or the result
        // at once, throwing on failure, if it already has.
        return safeContinuation.getOrThrow();
    }
}
