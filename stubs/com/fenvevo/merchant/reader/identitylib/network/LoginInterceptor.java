package com.fenvevo.merchant.reader.identitylib.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Stand-in for the SDK's login-call interceptor (not in the repo): passes the call on. */
public class LoginInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
