package com.fenvevo.base.network;

import okhttp3.OkHttpClient;

/** Stand-in for the SDK's HTTP logging set-up (not in the repo): adds no logging here. */
public final class LoggingInterceptor {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void addToBuilder(OkHttpClient.Builder builder) {
        }
    }
}
