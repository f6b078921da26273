package com.fenvevo.merchant.reader.network;

import com.fenvevo.base.analytics.reporting.CrashTracker;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Stand-in for the SDK's interceptor of screen and reader commands in backend answers (not in the repo): passes the call on. */
public class ScreenAndReaderCommandsInterceptor implements Interceptor {
    public ScreenAndReaderCommandsInterceptor(CrashTracker crashTracker, String hardwareUrl) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
