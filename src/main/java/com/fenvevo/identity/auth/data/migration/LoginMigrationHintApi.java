/*
 * Describes one POST call that sends an Authorization header and a request body, and suspends
 * until a response wrapping PreAuthResponse arrives.
 */
package com.fenvevo.identity.auth.data.migration;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

public interface LoginMigrationHintApi {
    @POST("/api/v1/compat/preauth")
    Object requestAuthenticationHint(@Header("Authorization") String authHeader, @Body PreAuthRequest preAuthRequest, Continuation<? super Response<PreAuthResponse>> continuation);

}
