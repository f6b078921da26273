package com.fenvevo.identity.auth.data;

import com.fenvevo.base.network.model.ApiResponse;
import com.fenvevo.identity.auth.data.migration.PreAuthResponse;
import com.fenvevo.migration.MigrationTrialRepository;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationServiceConfiguration;

import kotlin.coroutines.Continuation;

/**
 * Extends MigrationTrialRepository, so a single implementation can serve both the AuthRepository
 * and MigrationTrialRepository bindings.
 */
public interface AuthRepository extends MigrationTrialRepository {
    /**
     * This method fetches the configuration (set of endpoints) in order to act according to
     * OpenId spec.
     *
     * @param serviceUrl service URL
     */
    Object fetchConfiguration(String serviceUrl, Continuation<? super AuthorizationServiceConfiguration> continuation);

    /**
     * Declared in continuation form: the ApiResponse<PreAuthResponse> arrives through
     * continuation, and the returned Object follows that calling convention.
     */
    Object getLoginMigrationHint(String token, String email, String redirectUri, Continuation<? super ApiResponse<PreAuthResponse>> continuation);

    AuthState getLatestAuthState();

    void persistAuthState(AuthState authState);

    void clearAuthState();
}
