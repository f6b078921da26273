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

import r8.b0_2;
import r8.c0_2;
import r8.u_2;
import r8.w_2;
import r8.y_2;

import w.d_2;

/**
 * A wrapper around OkHttp
 */

public class JsonRpcHttpReaderClient extends JsonRpcReaderClient {

    private static final String CONTENT_TYPE_JSON = "application/json";
    private static final u_2 MEDIA_TYPE_JSON = u_2.f.b(CONTENT_TYPE_JSON + "; charset=utf-8");
    private static final String AUTHORIZATION_KEY = "Authorization";

    /**
     * Evaluated once when the class loads, so a later isSDK change does not alter it; gives
     * "sumup/<version> android/<release>", or "sumupsdk/..." in SDK mode.
     */
    private static final String USER_AGENT_NAME = (ReaderModuleCoreState.Instance().isSDK() ? "sumupsdk" : "sumup") + "/" + "4.1.0" + " " + "android/" + Build.VERSION.RELEASE;

    /**
     * 10 * 1000 = 10 000 ms. It is passed with TimeUnit.MILLISECONDS, unlike the other timeouts,
     * which are given in seconds.
     */
    private static final int TIMEOUT_WAIT_FOR_DATA_MS_DEFAULT = 10 * 1000;  // 10 seconds
    private static final int JSON_INDENTATION_SPACES = 3;

    private final w_2 mHttpClient;

    private final Analytics mAnalyticsTracker;
    private final CrashTracker mCrashTracker;
    private final JsonRpcCallResultLogger mJsonRpcCallResultLogger;
    private final DeviceInformation mDeviceInformation;

    @Inject
    public JsonRpcHttpReaderClient(final Analytics analyticsTracker,
                                   final CrashTracker crashTracker,
                                   final JsonRpcCallResultLogger jsonRpcCallResultLogger,
                                   final w_2 httpClient,
                                   final DeviceInformation deviceInformation) {
        mAnalyticsTracker = analyticsTracker;
        mCrashTracker = crashTracker;
        mJsonRpcCallResultLogger = jsonRpcCallResultLogger;
        mDeviceInformation = deviceInformation;

        final w_2.a_2 newClientBuilder = httpClient.b();
        if (ReaderModuleCoreState.isProxyMode()) {
        	String proxyAltString = StringUtils.getAltString("", "8888");
        	int proxyPort = Utils.asInt(proxyAltString);
        	final Proxy proxyClient = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("", proxyPort));
        	
    		// a changed proxy invalidates the builder's cached route state
    		if (!Objects.equals(proxyClient, newClientBuilder.l)) {
    			newClientBuilder.C = null;
    		}
    		
    		newClientBuilder.l = proxyClient;
        }
        // The shared client is built once here, with the proxy only in proxy mode; timeouts and
        // interceptors are added per request in doJSONRequest.
        mHttpClient = new w_2(newClientBuilder);
    }

    /**
     * Sends the JSON body to serverUrl + method and returns the parsed response. Every failure
     * leaves as a JsonRpcException: status 515, an unparseable body, a rejected "result",
     * certificate or SSL errors, and other I/O errors.
     */
    @Override
    public JSONObject doJSONRequest(final JSONObject requestBodyJSONObject,
                                    final String method,
                                    final String command,
                                    final String serverUrl,
                                    String authToken) throws JsonRpcException {
        c0_2 response = null;

        final w_2.a_2 httpClientBuilder = mHttpClient.b();
        final y_2.a_2 httpRequestBuilder = new y_2.a_2();
        
        // Plain concatenation, so serverUrl must already end with whatever separator the method
        // name needs.
        httpRequestBuilder.h(serverUrl + method);
        httpRequestBuilder.a("Content-Type", CONTENT_TYPE_JSON);
        httpRequestBuilder.a("Accept", CONTENT_TYPE_JSON);
        httpRequestBuilder.a("User-Agent", USER_AGENT_NAME);

        httpRequestBuilder.a("x-sumup-device-id", mDeviceInformation.getDeviceId());
        httpRequestBuilder.a("x-sumup-device-model", mDeviceInformation.getDeviceModel());
        httpRequestBuilder.a("x-sumup-device-manufacturer", mDeviceInformation.getDeviceManufacturer());
        httpRequestBuilder.a("x-sumup-device-system-name", mDeviceInformation.getDeviceName());
        httpRequestBuilder.a("x-sumup-device-system-version", mDeviceInformation.getSystemVersion());
        httpRequestBuilder.a("x-sumup-client-id", (ReaderModuleCoreState.Instance().isSDK() ? "com.fenvevo.merchant.reader.sdk" : mDeviceInformation.getBundleIdentifier()));
        httpRequestBuilder.a("x-sumup-client-version-code", Integer.toString(mDeviceInformation.getAppVersionCode()));
        httpRequestBuilder.a("x-sumup-client-version-name", (ReaderModuleCoreState.Instance().isSDK() ? "4.1.0" : mDeviceInformation.getAppVersionName()));
        httpRequestBuilder.a("Accept-Language", Locale.getDefault().toString());

        // The token is sent exactly as given; no scheme prefix is added here.
        if (authToken != null) {
        	httpRequestBuilder.a(AUTHORIZATION_KEY, authToken);
        }
        
        String clientTransactionId = OrderModel.Instance().getClientUniqueTransactionId();
        // This header is sent only when a non-empty client transaction id is set.
        if (!TextUtils.isEmpty(clientTransactionId)) {
        	httpRequestBuilder.a("X-Transaction-Id", clientTransactionId);
        }

        // requests to the hardware server get a longer timeout
        if (serverUrl.contains(ReaderModuleCoreState.getHardwareUrl())) {
            // The hardware check comes first, so a hardware URL gets 60 s even for payment,
            // checkout or auth calls.
            httpClientBuilder.b(60L, TimeUnit.SECONDS);
        } else {
            // Either condition is enough: method "payment" or command "checkout" gets 160 s.
            if (method.equals("payment") || command.equals("checkout")) {
                httpClientBuilder.b(160L, TimeUnit.SECONDS);

            } else if (method.equals("auth")) {
                httpClientBuilder.b(20L, TimeUnit.SECONDS);

            } else {
                httpClientBuilder.b(TIMEOUT_WAIT_FOR_DATA_MS_DEFAULT, TimeUnit.MILLISECONDS);
            }
        }

        // A new interceptor is created for every request and is added only to this per-call
        // builder.
        final ScreenAndReaderCommandsInterceptor screenCmdsInterceptor = new ScreenAndReaderCommandsInterceptor(mCrashTracker,
                ReaderModuleCoreState.getHardwareUrl());
        httpClientBuilder.a(screenCmdsInterceptor);

        // The login interceptor is added only for the "login" command.
        if (command.equals("login")) {
        	httpClientBuilder.a(new LoginInterceptor());
        }
        
        // A separate client is built for each request from the per-call builder.
        final w_2 httpClient = new w_2(httpClientBuilder);
        
        String bodyString;
        try {
            bodyString = requestBodyJSONObject.toString();
            httpRequestBuilder.f(b0_2.a.a(bodyString, MEDIA_TYPE_JSON));

            httpRequestBuilder.b();

            // build and execute the request
            response = ((v8.d_2) httpClient.a(httpRequestBuilder.b())).f();

            // Status 515 is reported as server maintenance with error code 515, before the body is
            // read.
            if (response.t == 515) {
                final JsonRpcException exception = new JsonRpcException("Server Maintenance");
                exception.setErrorCode(515);
                mJsonRpcCallResultLogger.logCubeResult(serverUrl,response.t, requestBodyJSONObject, null, exception.getErrorCode());
                throw exception;
            }

            bodyString = response.w_3.K();

            final JSONObject response_jo;
            Exception ex = null;
            try {
                // the body may be empty; still try to parse it
                response_jo = new JSONObject(bodyString);
            } catch (Exception e) {
                ex = e;
                // An empty or non-object body ends here with the unexpected-response message; the
                // parse error is not attached as the cause.
                final JsonRpcException exception = new JsonRpcException(
                		Utils.getString(R.string.sumup_error_unexpected_response));

                mJsonRpcCallResultLogger.logCubeResultFromJsonResponse(serverUrl, response.t,
                        requestBodyJSONObject, null != ex ? ex.getClass() : JSONException.class, null);
                throw exception;
            }

            // check the structure of the result
            if (response_jo != null && response_jo.has("result")
                    && !resultIsValidJSON(response_jo)) {

                // A "result" that resultIsValidJSON rejects fails the call, while a response with
                // no "result" key passes through.
                final JsonRpcException exception = new JsonRpcException(
                		Utils.getString(R.string.sumup_error_unexpected_response));

                mJsonRpcCallResultLogger.logCubeResultFromJsonResponse(serverUrl, response.t,
                        requestBodyJSONObject, null != ex ? ex.getClass() : JSONException.class, response_jo);
                throw exception;
            }

            // Success is logged before the parsed object is returned.
            mJsonRpcCallResultLogger.logCubeResultFromJsonResponse(serverUrl,response.t, requestBodyJSONObject, null, response_jo);
            
            return response_jo;

        } catch (IOException e) {
            // Either the cause is a CertificateException or the exception itself is an
            // SSLException.
            if (e.getCause() instanceof CertificateException || e instanceof SSLException) {
            	d_2.T("Certificate exception!", e.getClass().getSimpleName());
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
                exception.setIOException(true);
                mJsonRpcCallResultLogger.logCubeResult(serverUrl, null, requestBodyJSONObject, IOException.class, null);
                throw exception;
            }
        } catch (final Exception e) {
            // JsonRpcExceptions thrown inside the try pass through unchanged, keeping their
            // message and code, and are not logged a second time.
            if (e instanceof JsonRpcException) {
                throw (JsonRpcException) e;
            }
            mJsonRpcCallResultLogger.logCubeResult(serverUrl, null, requestBodyJSONObject, e.getClass(), null);
            throw new JsonRpcException(
            		Utils.getString(R.string.sumup_error_unexpected_response), e);
        }
    }

    /**
     * Accepts "result" when it parses as a JSON object or a JSON array, equals "ok" ignoring case,
     * or yields a non-null value from jsonUtil.getBool; otherwise returns false. The checks run in
     * that order and the first match wins.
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
            // A ClassCastException from getBool counts as no match and leads to false.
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
