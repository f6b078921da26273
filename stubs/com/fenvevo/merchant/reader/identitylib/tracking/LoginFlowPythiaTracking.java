package com.fenvevo.merchant.reader.identitylib.tracking;

import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;

/** Stand-in for the SDK's login flow tracking (not in the repo): only the injected logger. */
public class LoginFlowPythiaTracking {
    PythiaMonitoringLogger pythiaMonitoringLogger;
}
