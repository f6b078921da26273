package com.fenvevo.base.analytics.tracking;

/** Stand-in for the SDK's MixpanelAnalyticsFlag (not in the repo). */
public class MixpanelAnalyticsFlag {
}
