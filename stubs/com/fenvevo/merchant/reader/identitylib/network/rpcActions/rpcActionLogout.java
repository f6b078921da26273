package com.fenvevo.merchant.reader.identitylib.network.rpcActions;

import com.fenvevo.merchant.reader.network.rpcActions.rpcAction;

/** Stand-in for the SDK's old-login logout action (not in the repo). */
public class rpcActionLogout extends rpcAction {
}
