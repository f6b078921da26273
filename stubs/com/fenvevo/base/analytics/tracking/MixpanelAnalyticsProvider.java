package com.fenvevo.base.analytics.tracking;

/** Stand-in for the SDK's MixpanelAnalyticsProvider (not in the repo). */
public class MixpanelAnalyticsProvider {
}
