package com.fenvevo.identity.auth.data.network;

import android.net.Uri;

import com.fenvevo.identity.auth.helper.AuthErrorHelper;
import com.fenvevo.identity.auth.helper.MonitoringHelper;

import c3.j4_2;

import f4.e_2;

import javax.inject.Inject;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationServiceConfiguration;

import u7.Continuation;
import u7.SafeContinuation;

import w.d_2;

public class ConfigurationClient {
    final MonitoringHelper monitoringHelper;
    final AuthErrorHelper authErrorHelper;

    @Inject
    public ConfigurationClient(
            final MonitoringHelper monitoringHelper,
            final AuthErrorHelper authErrorHelper
    ) {
        d_2.I(monitoringHelper, "monitoringHelper");
        d_2.I(authErrorHelper, "authErrorHelper");
        this.monitoringHelper = monitoringHelper;
        this.authErrorHelper = authErrorHelper;
    }

    /**
     * auth is parsed as the issuer URI. AppAuth fetches its OpenID discovery document
     * asynchronously, and the continuation resumes from the callback.
     */
    public Object fetchConfiguration(String auth, Continuation<? super AuthorizationServiceConfiguration> $completion) {
        SafeContinuation safeContinuation = new SafeContinuation<>(e_2.y($completion));
        AuthorizationServiceConfiguration.fetchFromIssuer(
                Uri.parse(auth),
                new AuthorizationServiceConfiguration.RetrieveConfigurationCallback() {

                    public final void onFetchConfigurationCompleted(final AuthorizationServiceConfiguration config, final AuthorizationException ex) {
                        // A non-null config always wins, and ex is not looked at on that path.
                        if (config != null) {
                            safeContinuation.resumeWith(config);
                            return;
                        }

                        // Each path resumes exactly once. On failure the error is mapped through
                        // authErrorHelper before ex is reported to monitoring.
                        safeContinuation.resumeWith(j4_2.w(authErrorHelper.getLoginFlowErrorFromException(ex)));
                        monitoringHelper.logFailedGetDiscoveryConfig(ex);
                    }
                }
        );

        return safeContinuation.c();
    }
}
