/*
 * Maps an exception from a network call to an ApiResponse.Error with a user-facing message, after
 * logging it at debug level through Timber.
 */
package com.fenvevo.base.network.helper;

import com.fenvevo.base.network.model.ApiResponse;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class NetworkHelperKt {

    public static final <T> ApiResponse.Error<T> handleUnexpectedError(Exception ex) {
        Intrinsics.checkNotNullParameter(ex, "ex");
        Timber.d("handleUnexpectedError() for " + ex);
        // Only timeout, unknown-host and connect failures get the connection message; any other
        // exception, including other IOException types, yields "Unknown error".
        if ((ex instanceof SocketTimeoutException) || (ex instanceof UnknownHostException) || (ex instanceof ConnectException)) {
            return new ApiResponse.Error<>("Error connecting with the server");
        }
        return new ApiResponse.Error<>("Unknown error");
    }
}
