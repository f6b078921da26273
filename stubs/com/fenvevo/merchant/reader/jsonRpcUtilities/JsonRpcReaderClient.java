package com.fenvevo.merchant.reader.jsonRpcUtilities;

import org.json.JSONObject;

/** Stand-in for the SDK's JSON-RPC client base (not in the repo): one request, its parsed answer. */
public abstract class JsonRpcReaderClient {
    public abstract JSONObject doJSONRequest(JSONObject requestBodyJSONObject, String method, String command,
            String serverUrl, String authToken) throws JsonRpcException;
}
