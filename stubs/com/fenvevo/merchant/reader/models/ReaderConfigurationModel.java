package com.fenvevo.merchant.reader.models;

/** Stand-in for the SDK's reader configuration model (not in the repo): the graph only hands it on. */
public class ReaderConfigurationModel {
}
