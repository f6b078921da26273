package com.fenvevo.base.network.helper;

import android.support.v4.media.b_2;

import com.fenvevo.base.network.model.ApiResponse;

import retrofit.y_2;

import org.json.JSONException;
import org.json.JSONObject;

import r8.d0_2;

import w.d_2;

public final class ResponseHelperKt {
    /**
     * Always returns an Error. A null error body gives the invalid-response message. Non-JSON, or
     * JSON without a "message" string, gives the parsing-failure message.
     */
    public static final <T> ApiResponse.Error<T> getErrorFromResponse(y_2<T> response) {
        d_2.I(response, "<this>");
        d0_2 errorBody = response.c;
        ApiResponse.Error error = null;
        if (errorBody != null) {
            try {
                String body = errorBody.K();
                String string = new JSONObject(body).getString("message");
                d_2.H(string, "JSONObject(it.string()).getString(\"message\")");
                error = new ApiResponse.Error<>(string);
            } catch (JSONException e) {
                error = new ApiResponse.Error<>("Parsing server error response failed");
            }
        }
        return error == null ? new ApiResponse.Error<>("Server returned invalid error response.") : error;
    }

    public static final <T> ApiResponse<T> getResponseFromBody(y_2<T> response, String str) {
        d_2.I(response, "<this>");
        ApiResponse bodyResponse = null;
        // A successful response with a null body is reported as malformed, with str naming the
        // request. A failed response takes its message from the error body.
        if (response.a()) {
            T body = response.b;
            if (body != null) {
                bodyResponse = new ApiResponse.Success<>(body);
            }
            if (bodyResponse == null) {
                bodyResponse = new ApiResponse.Error<>(b_2.e("Server returned a malformed ", str, " response"));
            }
        } else {
            bodyResponse = getErrorFromResponse(response);
        }
        return bodyResponse;
    }
}
