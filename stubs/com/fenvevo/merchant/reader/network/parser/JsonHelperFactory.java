package com.fenvevo.merchant.reader.network.parser;

import com.google.gson.Gson;

import org.json.JSONObject;

/** Stand-in for the SDK's JSON parser access (not in the repo): Gson. */
public final class JsonHelperFactory {
    private static final Parser PARSER = new Parser();

    private JsonHelperFactory() {
    }

    public static Parser getParser() {
        return PARSER;
    }

    public static final class Parser {
        private final Gson gson = new Gson();

        public <T> T parse(JSONObject json, Class<T> type) {
            return gson.fromJson(json.toString(), type);
        }
    }
}
