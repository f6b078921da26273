/*
 * Reports the outcome of a call as a monitoring event, but only when the call's URL contains the
 * API triangle URL held by ReaderModuleCoreState. logCubeResultFromJsonResponse pulls an error
 * code out of a JSON-RPC response and hands off to logCubeResult. logCubeResult builds a map of
 * string fields and sends it through the monitoring logger, as INFO on success or ERROR otherwise.
 */
package com.fenvevo.merchant.reader.monitoring;

import com.fenvevo.base.analytics.monitoring.LogType;
import com.fenvevo.base.analytics.monitoring.PythiaLogEvent;
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle;
import com.fenvevo.merchant.reader.network.parser.JsonHelperFactory;
import com.fenvevo.merchant.reader.serverdriven.model.Error;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class JsonRpcCallResultLogger {
    private final PythiaMonitoringLogger mPythiaMonitoringLogger;
    private final IdentityAuthLoginToggle mIdentityAuthLoginToggle;

    @Inject
    public JsonRpcCallResultLogger(PythiaMonitoringLogger pythiaMonitoringLogger, IdentityAuthLoginToggle identityAuthLoginToggle) {
        this.mPythiaMonitoringLogger = pythiaMonitoringLogger;
        this.mIdentityAuthLoginToggle = identityAuthLoginToggle;
    }

    /**
     * Success needs HTTP 200 with no exception class and no error code. For example, 200 with a
     * null code logs INFO, 200 with code 5 logs ERROR, and a null status always counts as a
     * failure.
     */
    public void logCubeResult(String url, Integer httpStatusCode, JSONObject jsonPayload, Class<? extends Exception> errorClass, Integer errorCode) {
        if (!shouldLogCubeCallResult(url)) {
            return;
        }

        // Stays "n/a" when the payload has no method or its value can't be read as a string. A
        // null payload throws on has once the URL check has passed.
        String cubeMethod  = "n/a";
        boolean cubeSuccess = httpStatusCode != null && httpStatusCode == 200 && errorClass == null && errorCode == null;

        if (jsonPayload.has("method")) {
            try {
                cubeMethod = jsonPayload.getString("method");
            } catch (Exception e) {
                // ignore
            }
        }

        Map<String, String> extra = new HashMap<>();
        extra.put("method", cubeMethod);
        extra.put("success", cubeSuccess ? "true" : "false");
        extra.put("http_status_code", httpStatusCode == null ? "n/a" : String.valueOf(httpStatusCode));
        extra.put("error_domain", errorClass == null ? "n/a" : errorClass.getSimpleName());
        extra.put("error_reason", errorCode != null ? errorCode.toString() : "n/a");
        // Records which login path is active, read from the toggle at the moment of logging.
        extra.put("login_version", mIdentityAuthLoginToggle.isEnabled() ? "app_auth" : "cube");
        extra.put("app_version", "4.1.0");

        LogType logType = (cubeSuccess ? LogType.INFO : LogType.ERROR);

        mPythiaMonitoringLogger.logReaderEvent(new PythiaLogEvent(logType, "Cube Call Result", extra));
    }

    public void logCubeResultFromJsonResponse(String url, Integer httpStatusCode, JSONObject payload, Class<? extends Exception> errorClass, JSONObject response) {
        if (!shouldLogCubeCallResult(url)) {
            return;
        }

        Integer errorCode = null;

        // A missing response, a missing error entry or any parse failure leaves errorCode null,
        // and a null code alone does not mark the call as failed.
        if (response != null && response.has("error")) {
            try {
                JSONObject jsonError = response.getJSONObject("error");
                Error error =
                        JsonHelperFactory.getParser().parse(jsonError, Error.class);
                errorCode = error.getCode();
            } catch (Exception e) {
                // ignore
            }
        }

        logCubeResult(url, httpStatusCode, payload, errorClass, errorCode);
    }

    /**
     * A null url throws NullPointerException here, before anything is logged.
     */
    private boolean shouldLogCubeCallResult(String url) {
        return url.contains(ReaderModuleCoreState.getApiTriangleUrl());
    }
}
