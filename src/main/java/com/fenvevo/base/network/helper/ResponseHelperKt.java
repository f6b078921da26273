/*
 * Converts a Retrofit Response into an ApiResponse. getResponseFromBody returns Success for a
 * successful response with a body and an Error otherwise, handing failed HTTP responses to
 * getErrorFromResponse. getErrorFromResponse reads the error body as JSON and uses its message
 * field.
 */
package com.fenvevo.base.network.helper;

import java.io.IOException;

import com.fenvevo.base.network.model.ApiResponse;

import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseHelperKt {
    public static final <T> ApiResponse.Error<T> getErrorFromResponse(Response<T> response) {
        Intrinsics.checkNotNullParameter(response, "<this>");
        ResponseBody errorBody = response.errorBody();
        ApiResponse.Error error = null;
        if (errorBody != null) {
            try {
                // string() consumes the error body, so it can be read once; a body {"message":"Bad
                // PIN"} gives Error("Bad PIN"), while a body without that field throws
                // JSONException and gives the parse-failure text.
                String body = errorBody.string();
                String string = new JSONObject(body).getString("message");
                Intrinsics.checkNotNullExpressionValue(string, "JSONObject(it.string()).getString(\"message\")");
                error = new ApiResponse.Error<>(string);
            } catch (JSONException | IOException e) {
                error = new ApiResponse.Error<>("Parsing server error response failed");
            }
        }
        // error is still null only when the response had no error body.
        return error == null ? new ApiResponse.Error<>("Server returned invalid error response.") : error;
    }

    public static final <T> ApiResponse<T> getResponseFromBody(Response<T> response, String str) {
        Intrinsics.checkNotNullParameter(response, "<this>");
        ApiResponse bodyResponse = null;
        if (response.isSuccessful()) {
            T body = response.body();
            if (body != null) {
                bodyResponse = new ApiResponse.Success<>(body);
            }
            if (bodyResponse == null) {
                // A successful response with a null body becomes an Error naming the caller's
                // label; for example, str "login" gives "Server returned a malformed login
                // response".
                bodyResponse = new ApiResponse.Error<>("Server returned a malformed " + str + " response");
            }
        } else {
            bodyResponse = getErrorFromResponse(response);
        }
        return bodyResponse;
    }
}
