package com.fenvevo.merchant.reader.network.rpcActions;

/** Stand-in for the SDK's JSON-RPC action base (not in the repo): an action the reader manager sends. */
public abstract class rpcAction {
}
