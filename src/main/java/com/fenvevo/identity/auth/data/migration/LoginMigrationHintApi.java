package com.fenvevo.identity.auth.data.migration;

import retrofit.Response;

import j9.Body;
import j9.Header;
import j9.POST;

import u7.Continuation;

public interface LoginMigrationHintApi {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, discarding any path
     * in the base URL.
     */
    @POST("/api/v1/compat/preauth")
    Object requestAuthenticationHint(@Header("Authorization") String authHeader, @Body PreAuthRequest preAuthRequest, Continuation<? super Response<PreAuthResponse>> continuation);

}
