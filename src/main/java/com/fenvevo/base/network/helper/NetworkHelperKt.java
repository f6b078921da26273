package com.fenvevo.base.network.helper;

import com.fenvevo.base.network.model.ApiResponse;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import w.d_2;

public final class NetworkHelperKt {

    public static final <T> ApiResponse.Error<T> handleUnexpectedError(Exception ex) {
        d_2.I(ex, "ex");
        d_2.O0("handleUnexpectedError() for " + ex);
        // Timeouts, unresolved hosts and refused connections all map to one connectivity message.
        // Every other exception becomes "Unknown error".
        if ((ex instanceof SocketTimeoutException) || (ex instanceof UnknownHostException) || (ex instanceof ConnectException)) {
            return new ApiResponse.Error<>("Error connecting with the server");
        }
        return new ApiResponse.Error<>("Unknown error");
    }
}
