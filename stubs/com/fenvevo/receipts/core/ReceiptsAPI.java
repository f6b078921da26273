package com.fenvevo.receipts.core;

import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.identity.auth.data.network.config.model.Configuration;

import okhttp3.OkHttpClient;

/** Stand-in for the SDK's receipts client (not in the repo): no receipts service can be reached here. */
public class ReceiptsAPI implements ReceiptsService {
    public static class Builder {
        public Builder(Configuration configuration, DeviceInformation deviceInformation, OkHttpClient okHttpClient) {
        }

        public ReceiptsService build() {
            return new ReceiptsAPI();
        }
    }
}
