package com.fenvevo.merchant.reader.identitylib.models;

/**
 * Stand-in for the SDK's signed-in merchant model (not in the repo): the reader screens' use
 * cases only receive it from the graph.
 */
public class IdentityModel {
}
