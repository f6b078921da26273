package com.fenvevo.merchant.reader.troubleshooting.model;

/** Stand-in for the SDK's BtTroubleshootingModel (not in the repo). */
public class BtTroubleshootingModel {
}
