package com.fenvevo.merchant.reader.network;

import com.fenvevo.merchant.reader.network.rpcActions.rpcAction;

/** Stand-in for the SDK's JSON-RPC action queue (not in the repo): there is no old-login backend here, nothing is sent. */
public class rpcReaderManager {
    public void postAction(rpcAction action) {
    }

    public void clearResponseListeners() {
    }
}
