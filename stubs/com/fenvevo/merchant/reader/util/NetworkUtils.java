package com.fenvevo.merchant.reader.util;

import com.fenvevo.merchant.reader.helpers.EndpointResolver;
import okhttp3.OkHttpClient;

/** Stand-in for the SDK's reader network helpers (not in the repo): the graph only builds it and hands it on. */
public class NetworkUtils {
    public NetworkUtils(EndpointResolver endpointResolver, OkHttpClient okHttpClient) {
    }
}
