/*
 * Sends a JSON-RPC request as an HTTP POST over OkHttp and returns the server's parsed JSON
 * object. The constructor derives one base client from the injected OkHttpClient and adds an HTTP
 * proxy in proxy mode. Each doJSONRequest call derives a further client from that base, with a
 * read timeout picked from the server URL, method and command, and with its own interceptors. A
 * response passes three checks in order: HTTP status 515, whether the body parses, and
 * resultIsValidJSON when a "result" member exists. Outcomes are reported to
 * JsonRpcCallResultLogger, and failures reach the caller as JsonRpcException.
 */
package com.fenvevo.merchant.reader.jsonRpcUtilities;

import android.os.Build;
import android.text.TextUtils;

import com.fenvevo.analyticskit.Analytics;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.identitylib.network.LoginInterceptor;
import com.fenvevo.merchant.reader.models.OrderModel;
import com.fenvevo.merchant.reader.monitoring.JsonRpcCallResultLogger;
import com.fenvevo.merchant.reader.network.ScreenAndReaderCommandsInterceptor;
import com.fenvevo.merchant.reader.tracking.AppMonitoringTracking;
import com.fenvevo.merchant.reader.util.StringUtils;
import com.fenvevo.merchant.reader.util.Utils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.security.cert.CertificateException;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.net.ssl.SSLException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import timber.log.Timber;

/**
 * A wrapper around OkHttp
 */

public class JsonRpcHttpReaderClient extends JsonRpcReaderClient {

    private static final String CONTENT_TYPE_JSON = "application/json";
    private static final MediaType MEDIA_TYPE_JSON = MediaType.get(CONTENT_TYPE_JSON + "; charset=utf-8");
    private static final String AUTHORIZATION_KEY = "Authorization";

    /**
     * Computed once, when the class loads, so the SDK-mode flag is read at that moment. The first
     * token depends on that flag and the value ends with the Android release, e.g. "android/13".
     */
    private static final String USER_AGENT_NAME = (ReaderModuleCoreState.Instance().isSDK() ? "sumupsdk" : "sumup") + "/" + "4.1.0" + " " + "android/" + Build.VERSION.RELEASE;

    /**
     * 10 * 1000 = 10000, paired with TimeUnit.MILLISECONDS below, which gives a 10-second default
     * read timeout.
     */
    private static final int TIMEOUT_WAIT_FOR_DATA_MS_DEFAULT = 10 * 1000;  // 10 seconds
    private static final int JSON_INDENTATION_SPACES = 3;

    /**
     * Built once, in the constructor. Each request derives its own client from it with
     * newBuilder(), so per-request timeouts and interceptors never change this instance. OkHttp
     * shares the connection pool among the derived clients.
     */
    private final OkHttpClient mHttpClient;

    private final Analytics mAnalyticsTracker;
    private final CrashTracker mCrashTracker;
    private final JsonRpcCallResultLogger mJsonRpcCallResultLogger;
    private final DeviceInformation mDeviceInformation;

    @Inject
    public JsonRpcHttpReaderClient(final Analytics analyticsTracker,
                                   final CrashTracker crashTracker,
                                   final JsonRpcCallResultLogger jsonRpcCallResultLogger,
                                   final OkHttpClient httpClient,
                                   final DeviceInformation deviceInformation) {
        mAnalyticsTracker = analyticsTracker;
        mCrashTracker = crashTracker;
        mJsonRpcCallResultLogger = jsonRpcCallResultLogger;
        mDeviceInformation = deviceInformation;

        final OkHttpClient.Builder newClientBuilder = httpClient.newBuilder();
        if (ReaderModuleCoreState.isProxyMode()) {
        	String proxyAltString = StringUtils.getAltString("", "8888");
        	int proxyPort = Utils.asInt(proxyAltString);
        	final Proxy proxyClient = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("", proxyPort));
        	
    		// a changed proxy invalidates the builder's cached route state
    		newClientBuilder.proxy(proxyClient);
        }
        // Proxy mode is read only at construction, and every request client is derived from this
        // one, so the proxy choice holds for this instance's whole life.
        mHttpClient = new OkHttpClient(newClientBuilder);
    }

    /**
     * Runs one blocking call on the calling thread, which Android forbids on the main thread.
     * serverUrl and method are joined with no separator, so serverUrl must end with the path
     * separator. command, and method for URLs other than the hardware URL, must be non-null,
     * because equals() is called on them outside the try block.
     */
    @Override
    public JSONObject doJSONRequest(final JSONObject requestBodyJSONObject,
                                    final String method,
                                    final String command,
                                    final String serverUrl,
                                    String authToken) throws JsonRpcException {
        Response response = null;

        final OkHttpClient.Builder httpClientBuilder = mHttpClient.newBuilder();
        final Request.Builder httpRequestBuilder = new Request.Builder();
        
        httpRequestBuilder.url(serverUrl + method);
        httpRequestBuilder.addHeader("Content-Type", CONTENT_TYPE_JSON);
        httpRequestBuilder.addHeader("Accept", CONTENT_TYPE_JSON);
        httpRequestBuilder.addHeader("User-Agent", USER_AGENT_NAME);

        // Every step up to building the client runs outside the try block. An exception here, such
        // as one from a null header value, reaches the caller unwrapped and is not logged.
        httpRequestBuilder.addHeader("x-sumup-device-id", mDeviceInformation.getDeviceId());
        httpRequestBuilder.addHeader("x-sumup-device-model", mDeviceInformation.getDeviceModel());
        httpRequestBuilder.addHeader("x-sumup-device-manufacturer", mDeviceInformation.getDeviceManufacturer());
        httpRequestBuilder.addHeader("x-sumup-device-system-name", mDeviceInformation.getDeviceName());
        httpRequestBuilder.addHeader("x-sumup-device-system-version", mDeviceInformation.getSystemVersion());
        // In SDK mode the client id and version name are fixed strings; otherwise they come from
        // the app's DeviceInformation.
        httpRequestBuilder.addHeader("x-sumup-client-id", (ReaderModuleCoreState.Instance().isSDK() ? "com.fenvevo.merchant.reader.sdk" : mDeviceInformation.getBundleIdentifier()));
        httpRequestBuilder.addHeader("x-sumup-client-version-code", Integer.toString(mDeviceInformation.getAppVersionCode()));
        httpRequestBuilder.addHeader("x-sumup-client-version-name", (ReaderModuleCoreState.Instance().isSDK() ? "4.1.0" : mDeviceInformation.getAppVersionName()));
        httpRequestBuilder.addHeader("Accept-Language", Locale.getDefault().toString());

        // The token is sent exactly as given, with no scheme prefix added; null leaves the header
        // out.
        if (authToken != null) {
        	httpRequestBuilder.addHeader(AUTHORIZATION_KEY, authToken);
        }
        
        // Read from the global OrderModel singleton on every request. TextUtils.isEmpty treats
        // null and "" alike, so either value omits the header.
        String clientTransactionId = OrderModel.Instance().getClientUniqueTransactionId();
        if (!TextUtils.isEmpty(clientTransactionId)) {
        	httpRequestBuilder.addHeader("X-Transaction-Id", clientTransactionId);
        }

        // requests to the hardware server get a longer timeout
        if (serverUrl.contains(ReaderModuleCoreState.getHardwareUrl())) {
            // The hardware URL check is made before the method check, so a "payment" call to the
            // hardware server gets 60 s, not 160 s.
            httpClientBuilder.readTimeout(60L, TimeUnit.SECONDS);
        } else {
            // Either the "payment" method or the "checkout" command is enough to get the
            // 160-second timeout.
            if (method.equals("payment") || command.equals("checkout")) {
                httpClientBuilder.readTimeout(160L, TimeUnit.SECONDS);

            } else if (method.equals("auth")) {
                httpClientBuilder.readTimeout(20L, TimeUnit.SECONDS);

            } else {
                httpClientBuilder.readTimeout(TIMEOUT_WAIT_FOR_DATA_MS_DEFAULT, TimeUnit.MILLISECONDS);
            }
        }

        final ScreenAndReaderCommandsInterceptor screenCmdsInterceptor = new ScreenAndReaderCommandsInterceptor(mCrashTracker,
                ReaderModuleCoreState.getHardwareUrl());
        httpClientBuilder.addInterceptor(screenCmdsInterceptor);

        if (command.equals("login")) {
        	// OkHttp runs application interceptors in the order they were added, so for login this
        	// one runs after the screen-commands interceptor.
        	httpClientBuilder.addInterceptor(new LoginInterceptor());
        }
        
        final OkHttpClient httpClient = new OkHttpClient(httpClientBuilder);
        
        String bodyString;
        try {
            bodyString = requestBodyJSONObject.toString();
            httpRequestBuilder.post(RequestBody.create(bodyString, MEDIA_TYPE_JSON));

            httpRequestBuilder.build();

            // build and execute the request
            response = httpClient.newCall(httpRequestBuilder.build()).execute();

            // Status 515 is handled before the body is read: the response is closed and the
            // exception carries code 515. Any other status, e.g. 500, falls through and its body
            // is parsed like a success.
            if (response.code() == 515) {
                final JsonRpcException exception = new JsonRpcException("Server Maintenance");
                exception.setErrorCode(515);
                mJsonRpcCallResultLogger.logCubeResult(serverUrl,response.code(), requestBodyJSONObject, null, exception.getErrorCode());
                response.close();
                throw exception;
            }

            bodyString = response.body().string();

            final JSONObject response_jo;
            Exception ex = null;
            try {
                // the body may be empty; still try to parse it
                response_jo = new JSONObject(bodyString);
            } catch (Exception e) {
                // An empty or non-object body lands here. ex was set just above, so the parse
                // exception's class is the one logged.
                ex = e;
                final JsonRpcException exception = new JsonRpcException(
                		Utils.getString(R.string.sumup_error_unexpected_response));

                mJsonRpcCallResultLogger.logCubeResultFromJsonResponse(serverUrl, response.code(),
                        requestBodyJSONObject, null != ex ? ex.getClass() : JSONException.class, null);
                throw exception;
            }

            // check the structure of the result
            if (response_jo != null && response_jo.has("result")
                    && !resultIsValidJSON(response_jo)) {

                // After a successful parse response_jo cannot be null, so this rejects only a
                // "result" that is present and that resultIsValidJSON refuses. A response with no
                // "result" member is returned unchanged.
                final JsonRpcException exception = new JsonRpcException(
                		Utils.getString(R.string.sumup_error_unexpected_response));

                // ex is still null on this path, so JSONException.class is logged as the failure
                // type, together with the parsed response.
                mJsonRpcCallResultLogger.logCubeResultFromJsonResponse(serverUrl, response.code(),
                        requestBodyJSONObject, null != ex ? ex.getClass() : JSONException.class, response_jo);
                throw exception;
            }

            mJsonRpcCallResultLogger.logCubeResultFromJsonResponse(serverUrl,response.code(), requestBodyJSONObject, null, response_jo);
            
            return response_jo;

        } catch (IOException e) {
            // SSLException is itself an IOException; a certificate validation failure arrives as
            // an IOException whose cause is a CertificateException.
            if (e.getCause() instanceof CertificateException || e instanceof SSLException) {
            	Timber.e("Certificate exception!", e.getClass().getSimpleName());
                final String errorMessage = e.getClass().getSimpleName() + ": " + e.getMessage();
                AppMonitoringTracking.trackCertificateExceptionCaught(mAnalyticsTracker, errorMessage);

                final JsonRpcException exception = new JsonRpcException(
                		Utils.getString(R.string.sumup_app_certificate_error), e);
                mJsonRpcCallResultLogger.logCubeResult(serverUrl, null, requestBodyJSONObject, e.getClass(), null != exception ? exception.getErrorCode() : null);
                throw exception;
            } else {
            	// any other I/O failure is tagged explicitly as an I/O error
                final JsonRpcException exception = new JsonRpcException(
                		Utils.getString(R.string.sumup_error_io), e);
                // Only this branch sets the I/O flag, which separates plain network failures from
                // certificate and response errors.
                exception.setIOException(true);
                // Logged as IOException.class rather than the concrete subclass, so timeouts and
                // refused connections look the same in the log.
                mJsonRpcCallResultLogger.logCubeResult(serverUrl, null, requestBodyJSONObject, IOException.class, null);
                throw exception;
            }
        } catch (final Exception e) {
            // A JsonRpcException thrown above that reaches this catch is passed on unchanged,
            // because it was already logged where it was thrown.
            if (e instanceof JsonRpcException) {
                throw (JsonRpcException) e;
            }
            // Any other failure, e.g. a NullPointerException from a missing response body, is
            // logged with its class and wrapped as an unexpected-response error, with the original
            // as the cause.
            mJsonRpcCallResultLogger.logCubeResult(serverUrl, null, requestBodyJSONObject, e.getClass(), null);
            throw new JsonRpcException(
            		Utils.getString(R.string.sumup_error_unexpected_response), e);
        }
    }

    /**
     * Accepts the "result" value if any of these checks passes, tried in order: it parses as a
     * JSON object, it parses as a JSON array, its text is "ok" in any case, or jsonUtil.getBool
     * with a null default returns non-null. For example, "OK" passes at the third check. A value
     * that fails all four returns false, and doJSONRequest then throws an unexpected-response
     * error.
     */
    public static boolean resultIsValidJSON(final JSONObject resultContainer) {

        final String resultStr = jsonUtil.getString(resultContainer, "result");

        //try if we have nested JSON objects in here
        try {
            new JSONObject(resultStr);
            return true;
        } catch (JSONException e1) {
            //ignore
        }

        try {
            new JSONArray(resultStr);
            return true;
        } catch (JSONException e1) {
            //ignore
        }

        if (resultStr.equalsIgnoreCase("ok")) {
            return true;
        }

        try {
            // A ClassCastException from getBool is swallowed, so a value of any other type falls
            // through to false.
            final Object objTest = jsonUtil.getBool(resultContainer, "result", null);
            if (objTest != null) {
                return true;
            }
        } catch (ClassCastException e1) {
            //intentionally empty
        }

        return false;
    }
}
